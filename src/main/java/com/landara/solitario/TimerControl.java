/*
 * Counts elapsed play time on a background thread and shows it in four text views. doInBackground
 * adds one second per loop pass, rolls seconds into minutes and minutes into hours, and keeps a
 * separate running total in tempoControllo. Its publishProgress calls make onProgressUpdate run on
 * the UI thread, which reads those fields directly rather than the published strings. setExit
 * pauses or resumes the count from another thread, and cancel ends the loop.
 */
package com.landara.solitario;

import android.os.AsyncTask;
import android.widget.TextView;

public class TimerControl extends AsyncTask<String, String, String>   {

    private int hours;            
    private int milli;            
    /**
     * Volatile because setExit writes it from the UI thread while the background loop reads it;
     * true lets the count advance.
     */
    private volatile Boolean exit=true;
    private	int secs = 0;
    private int mins=0;
    /**
     * Total seconds counted, never reset by the minute rollover; once it reaches 1000000 the loop
     * stops advancing the count.
     */
    private int tempoControllo = 0;
    private TextView textTempo,minuti,secondi,tempoControllotext;
    private boolean running = true;

    public TimerControl(TextView textTempo, TextView minuti, TextView secondi, TextView tempoControllotext){
        this.textTempo=textTempo;
        this.minuti= minuti;
        this.secondi = secondi;
        this.tempoControllotext = tempoControllotext;
    }

    public void setExit(Boolean exit){
        this.exit=exit;
    }

    protected String doInBackground(String... params) {
                    // runs until cancelled: while exit is false the count is paused and resumes when it is true again
                    while(!isCancelled()) {
                                    if(secs < 60 && exit == true && tempoControllo <1000000) {
                                                    running = true;
                                                    secs = secs+1;
                                                    tempoControllo = tempoControllo+1;
                                                    try {
                                                                    Thread.sleep(1000);
                                                    } catch (Exception e1) {
                                                                    System.out.println(e1);
                                                    }
                                                    // Rollover example: after 3725 ticks secs is 5, mins
                                                    // is 2 and hours is 1, while tempoControllo is 3725.
                                                    if (secs == 60) {
                                                                    secs = 0;
                                                                    mins = mins + 1;
                                                    }
                                                    if (mins == 60) {
                                                                    hours = hours + 1;
                                                                    mins = 0;
                                                    }
                                                    publishProgress(""+secs);
                                                    // With minutes nonzero a second update is queued;
                                                    // both callbacks read the same fields, so the
                                                    // display ends up the same.
                                                    if (mins != 0) {
                                                                    publishProgress(mins + " : " + secs);
                                                    }
                                    }
                    }
                    return null;
    }

    @Override    
    protected void onProgressUpdate(String... values) {
                    super.onProgressUpdate(values);
                    if(mins==0){
                                    textTempo.setText(""+secs);
                    }
                    if(mins!=0){
                                    textTempo.setText(mins+" : "+secs);
                    }
                    // Checked last so the hours form overwrites the text set above, e.g. "1 : 2 :
                    // 5".
                    if(hours!=0){
                                    textTempo.setText(hours+" : "+mins+" : "+secs);
                    }
                    System.out.println(secs+""+tempoControllo);
                    minuti.setText(mins+"");
                    secondi.setText(secs+"");
                    // The running total is shown as a plain number of seconds, independent of the
                    // minute and hour rollover.
                    tempoControllotext.setText(tempoControllo+"");
    }
}
