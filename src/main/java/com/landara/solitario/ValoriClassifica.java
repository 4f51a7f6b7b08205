/*
 * Holds one leaderboard row: a display time, a name, a date, a numeric time used for comparison, a
 * position and a cup flag, each with a getter and setter.
 */
package com.landara.solitario;

public class ValoriClassifica {

	private String tempo;
	private String nome;
	private String data;
	private int controlloTempo;
	private int posizione;
	/**
	 * Boxed Boolean, so it can hold null when set that way.
	 */
	private Boolean  coppa;

	public String getTempo() {
		return tempo;
	}
	public void setTempo(String tempo){
		this.tempo=tempo;
	}
	public String getNome(){
		return nome;
	}
	public void setNome(String nome) {
		this.nome=nome;
	}
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data=data;
	}
	public int getControlloTempo() {
		return controlloTempo;
	}
	public void setControlloTempo(int controlloTempo){
		this.controlloTempo = controlloTempo;

	}
	public int getPosizione(){
		return posizione;
	}
	public void setPosizione(int posizione){
		this.posizione = posizione;
	}
	public Boolean getCoppa() {
		return coppa;
	}
	public void setCoppa(Boolean coppa){
		this.coppa= coppa;
	}
	/**
	 * Argument order differs from field order: coppa comes before posizione, so callers must pass
	 * them in that sequence.
	 */
	public ValoriClassifica(String tempo, String nome,String data, int controlloTempo,Boolean coppa,int posizione) {
		this.tempo=tempo;
		this.nome=nome;
		this.data=data;
		this.controlloTempo=controlloTempo;
		this.coppa = coppa;
		this.posizione = posizione;
	}
}
