/*
 * Turns each ranked row into a list item showing name, time, date, time check and rank with a
 * degree sign, plus a cup for rank 1 only. getView inflates a row once and caches its views in a
 * ViewHolder tag, so recycled rows skip the lookups.
 */
package com.landara.solitario;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Binds ValoriClassifica rows to layout_classica. It holds the caller's list, not a copy, so
 * changes to that list appear once the adapter is notified.
 */
public class CustomAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ValoriClassifica> valori;
	int index = 1;

	private int position = 2;
	
	Typeface font;
	
	private Activity activity;

	public CustomAdapter(Activity activity, Context context,ArrayList<ValoriClassifica> valori){

		inflater = LayoutInflater.from(context);
		this.valori = valori;
		this.activity = activity;

	}

	@Override
	public int getCount() {
		// Reads the live size, so a cleared list gives zero rows once the adapter is notified.
		return valori.size();
	}

	@Override
	public ValoriClassifica getItem(int i) {
		return valori.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Uses the position as the id, so ids shift whenever the list changes.
		return i;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		// A null convertView means no recycled row is available, so one is inflated and its six
		// views are cached in its tag.
		if(convertView == null){
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.layout_classica,null);

			holder.nome = convertView.findViewById(R.id.nome);

			holder.tempo = convertView.findViewById(R.id.tempo1);

			holder.data = convertView.findViewById(R.id.data);

			holder.controlloTempo = convertView.findViewById(R.id.controlloTempo);

			holder.posizione = convertView.findViewById(R.id.posizione);

			holder.coppa = convertView.findViewById(R.id.coppa);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		
		holder.nome.setText(valori.get(position).getNome());
		holder.tempo.setText(valori.get(position).getTempo());	
		holder.data.setText(valori.get(position).getData());
		holder.controlloTempo.setText("controllo tempo " + valori.get(position).getControlloTempo());
		String posizione = String.valueOf(valori.get(position).getPosizione());
		holder.posizione.setText(posizione+"°");
		// The cup shows only for rank 1.
		int con = valori.get(position).getPosizione();
		// Reset first, because a recycled row may still show the cup from the rank 1 row it
		// displayed before.
		holder.coppa.setVisibility(View.INVISIBLE);
		if(con==1){
			holder.coppa.setVisibility(View.VISIBLE);

		}
		
		return convertView;
	}


	private class ViewHolder{
		TextView nome;
		TextView tempo;
		TextView data;
		TextView controlloTempo;
		TextView posizione;
		ImageView coppa;
	}
	
	public void setIndex(int index) {
		this.index = index;
	} 
}
