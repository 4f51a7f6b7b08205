package com.landara.solitario;

/**
 * One saved score. The natural order is by controlloTempo, the game's seconds, fewest first.
 */
public class ValoriPartita implements Comparable<ValoriPartita> {

	private String tempo;
	private String nome;
	private String data;
	private int controlloTempo;

	public ValoriPartita(String tempo, String nome, String data, int controlloTempo) {
		this.tempo=tempo;
		this.nome=nome;
		this.data=data;
		this.controlloTempo=controlloTempo;
	}

	public String getTempo() {
		return tempo;
	}
	public String getNome(){
		return nome;
	}
	public String getData() {
		return data;
	}
	public int getControlloTempo() {
		return controlloTempo;
	}

	@Override
	public int compareTo(ValoriPartita altro) {
		return Integer.compare(controlloTempo, altro.controlloTempo);
	}
}
