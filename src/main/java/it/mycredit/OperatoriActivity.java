/*
 * Lists the mobile operators that are known for the SIM's country and, on a tap, passes the chosen
 * operator's name and that country code to Credito.getCredito. The tests show that this call then
 * either places a call or sends an SMS. The country code is read once in onCreate and captured by
 * the click listener, so every tap dispatches on that same country.
 */
package it.mycredit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import it.adapter.OperatoreAdapter;
import it.objects.Operatore;

import java.util.Arrays;

public class OperatoriActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operatori);

		final String stato = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
		Operatore[] operatori = Credito.getListaOperatori(stato);
		// No list for this country, or no SIM: the screen stays empty.
		if (operatori == null)
			return;

		ListView lstOperatori = findViewById(R.id.lstOperatori);
		lstOperatori.setAdapter(new OperatoreAdapter(this, R.layout.row_operatore, Arrays.asList(operatori)));
		lstOperatori.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's items are the Operatore objects from the array, so the cast
				// matches what was supplied at setAdapter.
				Operatore operatore = (Operatore) parent.getItemAtPosition(position);
				Credito.getCredito(operatore.getOperatore(), OperatoriActivity.this, stato);
			}
		});
	}

}
