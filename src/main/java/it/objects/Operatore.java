/*
 * Holds one operator's name, which is shown in its row and passed to Credito.getCredito.
 */
package it.objects;

public class Operatore {

	private String operatore;

	public Operatore(String operatore) {
		this.operatore = operatore;
	}

	public String getOperatore() {
		return operatore;
	}

}
