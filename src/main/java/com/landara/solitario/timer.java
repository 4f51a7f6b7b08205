/*
 * Counts elapsed time on a background thread and shows it as text in one view, advancing one
 * second per loop pass and rolling seconds into minutes and minutes into hours. Each published
 * string reaches onProgressUpdate on the UI thread, which writes it straight to textTempo, and
 * setExit pauses or resumes the count from another thread.
 */
package com.landara.solitario;

import android.os.AsyncTask;
import android.widget.TextView;

class timer extends AsyncTask<String, String, String>   {

	private int hours;            
	private int milli;            
	private volatile Boolean exit=true;
	private	int secs;
	private int mins;
	private TextView textTempo;  
	private boolean running = true;

	public timer(TextView textTempo){
		this.textTempo=textTempo;
	}

	public void setExit(Boolean exit){
		this.exit=exit;
	}

	protected String doInBackground(String... params) {
		// runs until cancelled: while exit is false the count is paused and resumes when it is true again
		while(!isCancelled()) {
			if(secs < 60 && exit == true) {            
				running = true;                
				secs = secs+1;                
				try {                    
					Thread.sleep(1000);    
				} catch (Exception e1) {      
					System.out.println(e1);                          
				}                
				if (secs == 60) {                    
					secs = 0;                    
					mins = mins + 1;                    
				}                
				if (mins == 60) {                    
					hours = hours + 1;                    
					mins = 0;                    
				}
				// Up to three strings are published per tick and applied in order, so the last
				// wins: at 1 hour 0 minutes 5 seconds, "5" is followed by "1 : 0 : 5".
				if(mins==0){
					publishProgress(secs+"");     
				}
				if(mins!=0){
					publishProgress(mins+" : "+secs);                
				}
				if(hours!=0){
					publishProgress(hours+" : "+mins+" : "+secs);
				}
				System.out.println("exit"+exit);
			}
		}
		return null;
	}    

	@Override    
	protected void onProgressUpdate(String... values) {        
		super.onProgressUpdate(values);        
		System.out.println(values[0]);    
		textTempo.setText(values[0]); 



	}

}
