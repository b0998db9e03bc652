/*
 * Drives OperatoriActivity under Robolectric with a faked SIM country. It checks the listed
 * operators, their rows and logos, and what a tap triggers: either a call Intent with a tel URI or
 * an SMS through SmsManager. start sets the country before setup because onCreate reads it. tap
 * finds a row by operator name and clicks it, and chiamata takes the next started Intent and
 * returns the number it dials.
 */
package it.mycredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.objects.Operatore;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

@RunWith(RobolectricTestRunner.class)
public class OperatoriActivityTest {

	private static OperatoriActivity start(String stato) {
		ActivityController<OperatoriActivity> controller = Robolectric.buildActivity(OperatoriActivity.class);
		// The country must be set before setup() runs onCreate; setting it afterwards would leave
		// the list built for the shadow's default country.
		shadowOf(controller.get().getSystemService(TelephonyManager.class)).setSimCountryIso(stato);
		return controller.setup().get();
	}

	private static ListView lista(OperatoriActivity activity) {
		return activity.findViewById(R.id.lstOperatori);
	}

	private static void tap(OperatoriActivity activity, String nome) {
		ListView lista = lista(activity);
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			if (((Operatore) lista.getAdapter().getItem(i)).getOperatore().equals(nome)) {
				// The view is null here, which works because the listener reads only the position
				// and the adapter.
				lista.performItemClick(null, i, i);
				return;
			}
		}
		// Fails loudly when the name is absent, so a misspelled operator cannot make a test pass
		// without a click.
		throw new AssertionError(nome + " not listed");
	}

	/** The number dialed by the call that the activity started last. */
	private static String chiamata(OperatoriActivity activity) {
		// Each call takes one queued Intent, so every tap must be followed by exactly one chiamata
		// to keep taps and calls paired.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals("tel", intent.getData().getScheme());
		// For a URI such as tel:404 this returns 404.
		return intent.getData().getSchemeSpecificPart();
	}

	@Test
	public void listsTheOperatorsOfTheSimCountryWithTheirLogos() {
		OperatoriActivity activity = start("it");
		ListView lista = lista(activity);
		assertEquals(13, lista.getAdapter().getCount());

		View riga = lista.getAdapter().getView(0, null, lista);
		TextView nome = riga.findViewById(R.id.txtOperatore);
		ImageView logo = riga.findViewById(R.id.imgLogo);
		assertEquals("3 Italia", nome.getText().toString());
		assertEquals(R.drawable.tre_italia, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void everyCountryListsItsOperatorsEachWithALogo() {
		String[] stati = { "it", "es", "gb", "fr", "de", "br" };
		// Counts pair with stati by index, for example es with 4 and br with 5.
		int[] quanti = { 13, 4, 4, 4, 4, 5 };
		for (int s = 0; s < stati.length; s++) {
			ListView lista = lista(start(stati[s]));
			ListAdapter adapter = lista.getAdapter();
			assertEquals(stati[s], quanti[s], adapter.getCount());
			for (int i = 0; i < adapter.getCount(); i++) {
				ImageView logo = adapter.getView(i, null, lista).findViewById(R.id.imgLogo);
				// The message names both the country and the operator, so a missing logo points
				// straight at its row.
				assertNotNull(stati[s] + " " + ((Operatore) adapter.getItem(i)).getOperatore(), logo.getDrawable());
			}
		}
	}

	@Test
	public void aSimOfACountryWithNoListLeavesTheScreenEmpty() throws Exception {
		// A fresh process has no list kept from an earlier country.
		Field kept = Credito.class.getDeclaredField("operatori");
		// The field is static, so it is set with a null receiver. Otherwise a list kept by an
		// earlier test in the same process could be shown for us.
		kept.setAccessible(true);
		kept.set(null, null);

		// With no list for us, onCreate returns before setAdapter, so the ListView has no adapter
		// at all.
		assertNull(lista(start("us")).getAdapter());
	}

	@Test
	public void aTapOnAnOperatorCallsItsCode() {
		OperatoriActivity activity = start("it");
		tap(activity, "Vodafone");
		assertEquals("404", chiamata(activity));
		tap(activity, "Wind");
		assertEquals("*123#", chiamata(activity));
	}

	@Test
	public void aNameSharedByCountriesDispatchesOnTheCountry() {
		// TIM, Orange and Vodafone may appear in more than one country's list, and each tap must
		// yield the code for the SIM's country.
		OperatoriActivity activity = start("br");
		tap(activity, "TIM");
		assertEquals("*222", chiamata(activity));
		activity = start("fr");
		tap(activity, "Orange");
		assertEquals("*#123#", chiamata(activity));
		activity = start("gb");
		tap(activity, "Vodafone");
		assertEquals("*#1345#", chiamata(activity));
	}

	@Test
	public void aTapOnAnSmsOperatorSendsTheQuery() {
		OperatoriActivity activity = start("it");
		String[][] attesi = { { "TIM", "119", "quanto credito ho?" }, { "Coop Italia", "4243688", "PRE CRE SIN" },
				{ "Tiscali", "4130", "CREDITO" } };
		for (String[] atteso : attesi) {
			tap(activity, atteso[0]);
			TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
			assertEquals(atteso[1], sms.getDestinationAddress());
			assertEquals(atteso[2], sms.getText());
			// An SMS operator must not also start a call, so no Intent may be queued after its
			// tap.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

}
