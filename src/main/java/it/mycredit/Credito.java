/*
 * Lists mobile operators for a two-letter country code and starts a balance request for a chosen
 * operator. Most operators are handled by starting an ACTION_CALL intent to a tel: URI. TIM in
 * Italy, Coop Italia and Tiscali instead get a text message through the default SmsManager.
 * getCredito matches the exact operator name, and for names used in more than one country also the
 * code, so callers must pass the strings that getListaOperatori builds. The call helpers all write
 * the shared static intent field before starting it.
 */
package it.mycredit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import it.objects.Operatore;

/**
 * Silences the lint check that flags SMS sent to numbers without an international prefix, since
 * sendTextMessage below is given short local numbers.
 */
@SuppressLint("UnlocalizedSms")
public class Credito {

	/**
	 * Shared by all calls. Each matched country code replaces it with a new array, and any other
	 * code leaves it unchanged.
	 */
	private static Operatore[] operatori;
	/**
	 * The last intent built by a call helper. It is overwritten on each call and read only right
	 * after being set.
	 */
	private static Intent i;

	/**
	 * Returns the list for "it", "es", "gb", "fr", "de" or "br". For any other code it returns the
	 * array from the last matched call, or null if no code has matched yet. A null code throws
	 * NullPointerException at the first equals.
	 */
	public static Operatore[] getListaOperatori(String stato) {

		if (stato.equals("it")) {
			operatori = new Operatore[13];
			operatori[0] = new Operatore("3 Italia");
			operatori[1] = new Operatore("TIM");
			operatori[2] = new Operatore("Vodafone");
			operatori[3] = new Operatore("Wind");
			operatori[4] = new Operatore("Auchan Mobile");
			operatori[5] = new Operatore("Coop Italia");
			operatori[6] = new Operatore("TotalErg");
			operatori[7] = new Operatore("Fastweb");
			operatori[8] = new Operatore("MTV");
			operatori[9] = new Operatore("Noverca");
			operatori[10] = new Operatore("Poste Mobile");
			operatori[11] = new Operatore("Tiscali");
			operatori[12] = new Operatore("Carrefour Mobile");
		} else if (stato.equals("es")) {
			operatori = new Operatore[4];
			operatori[0] = new Operatore("Movistar");
			operatori[1] = new Operatore("Orange");
			operatori[2] = new Operatore("Vodafone");
			operatori[3] = new Operatore("Yoigo");
		} else if (stato.equals("gb")) {
			operatori = new Operatore[4];
			// Named "3" rather than "3 Italia". This is how getCredito tells the British operator
			// from the Italian one without checking the country.
			operatori[0] = new Operatore("3");
			operatori[1] = new Operatore("EE");
			operatori[2] = new Operatore("Telefonica O2");
			operatori[3] = new Operatore("Vodafone");
		} else if (stato.equals("fr")) {
			operatori = new Operatore[4];
			operatori[0] = new Operatore("Bouygues Telecom");
			operatori[1] = new Operatore("Free Mobile");
			operatori[2] = new Operatore("Orange");
			operatori[3] = new Operatore("SFR");
		} else if (stato.equals("de")) {
			operatori = new Operatore[4];
			operatori[0] = new Operatore("E Plus");
			operatori[1] = new Operatore("Telefonica O2");
			operatori[2] = new Operatore("T Mobile");
			operatori[3] = new Operatore("Vodafone");
		} else if (stato.equals("br")) {
			operatori = new Operatore[5];
			operatori[0] = new Operatore("Claro");
			operatori[1] = new Operatore("Nextel");
			operatori[2] = new Operatore("Oi");
			operatori[3] = new Operatore("TIM");
			operatori[4] = new Operatore("Vivo");
		}
		return operatori;
	}

	/**
	 * Dispatches on the exact, case-sensitive operator name. An unknown name, or a shared name
	 * whose country code has no branch, does nothing. The operatore argument is always compared,
	 * while stato is read only for TIM, Vodafone, Orange and Telefonica O2.
	 */
	public static void getCredito(String operatore, Context ctx, String stato) {

		// TIM is in both the Italian and Brazilian lists, so the country decides between an SMS
		// and a call. For example, ("TIM", ctx, "br") dials through getTimBrasil, while ("TIM",
		// ctx, "gb") does nothing.
		if (operatore.equals("TIM")) {
			if (stato.equals("it"))
				getTim();
			else if (stato.equals("br"))
				getTimBrasil(ctx);
		} else if (operatore.equals("3 Italia")) {
			get3(ctx);
		} else if (operatore.equals("Vodafone")) {
			// Vodafone is listed for four countries, and each has its own dial string below.
			if (stato.equals("it"))
				getVodafone(ctx);
			else if (stato.equals("es"))
				getVodafoneEs(ctx);
			else if (stato.equals("gb"))
				getVodafoneEn(ctx);
			else if (stato.equals("de"))
				getVodafoneDe(ctx);
		} else if (operatore.equals("Wind")) {
			getWind(ctx);
		} else if (operatore.equals("Auchan Mobile")) {
			getAuchan(ctx);
		} else if (operatore.equals("Carrefour Mobile")) {
			getCarrefour(ctx);
		} else if (operatore.equals("Coop Italia")) {
			getCoop();
		} else if (operatore.equals("Fastweb")) {
			getFastweb(ctx);
		} else if (operatore.equals("MTV")) {
			getMtv(ctx);
		} else if (operatore.equals("Tiscali")) {
			getTiscali();
		} else if (operatore.equals("TotalErg")) {
			getErg(ctx);
		} else if (operatore.equals("Poste Mobile")) {
			getPoste(ctx);
		} else if (operatore.equals("Noverca")) {
			getNoverca(ctx);
		} else if (operatore.equals("Movistar")) {
			getMovistar(ctx);
		} else if (operatore.equals("Orange")) {
			// Orange appears in both the Spanish and French lists, so the country picks the
			// helper.
			if (stato.equals("es"))
				getOrange(ctx);
			else if (stato.equals("fr"))
				getOrangeFr(ctx);
		} else if (operatore.equals("Yoigo")) {
			getYoigo(ctx);
		} else if (operatore.equals("3")) {
			get3En(ctx);
		} else if (operatore.equals("EE")) {
			getEE(ctx);
		} else if (operatore.equals("Telefonica O2")) {
			// Telefonica O2 appears in both the British and German lists, so the country picks the
			// helper.
			if (stato.equals("gb"))
				getO2(ctx);
			else if (stato.equals("de"))
				getO2De(ctx);
		} else if (operatore.equals("Claro")) {
			getClaro(ctx);
		} else if (operatore.equals("Nextel")) {
			getNextel(ctx);
		} else if (operatore.equals("Oi")) {
			getOi(ctx);
		} else if (operatore.equals("Vivo")) {
			getVivo(ctx);
		} else if (operatore.equals("Bouygues Telecom")) {
			getBT(ctx);
		} else if (operatore.equals("Free Mobile")) {
			getFreeMobile(ctx);
		} else if (operatore.equals("SFR")) {
			getSFR(ctx);
		} else if (operatore.equals("T Mobile")) {
			getTMobile(ctx);
		} else if (operatore.equals("E Plus")) {
			getEPlus(ctx);
		}
	}

	/**
	 * Passes no sent or delivery PendingIntents, so this method gets no report of whether sending
	 * succeeded.
	 */
	private static void getTim() {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage("119", null, "quanto credito ho?", null, null);
	}

	private static void get3(Context ctx) {
		// ACTION_CALL places the call directly instead of opening the dialer, which requires the
		// CALL_PHONE permission.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4030"));
		ctx.startActivity(i);
	}

	private static void getVodafone(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:404"));
		ctx.startActivity(i);
	}

	private static void getWind(Context ctx) {
		// %23 is the percent-encoded '#', which keeps the character from being read as the start
		// of a URI fragment. The same encoding appears in every code here that contains '#'.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*123%23"));
		ctx.startActivity(i);
	}

	private static void getAuchan(Context ctx) {
		// Dials the same string as getWind.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*123%23"));
		ctx.startActivity(i);
	}

	private static void getCarrefour(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*5002%23"));
		ctx.startActivity(i);
	}

	/**
	 * Sends a fixed text to a fixed number, the same way getTim does, with no delivery reporting.
	 */
	private static void getCoop() {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage("4243688", null, "PRE CRE SIN", null, null);
	}

	private static void getFastweb(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4046"));
		ctx.startActivity(i);
	}

	private static void getMtv(Context ctx) {
		// Dials the same string as getMovistar.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*133%23"));
		ctx.startActivity(i);
	}

	private static void getTiscali() {
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage("4130", null, "CREDITO", null, null);
	}

	private static void getErg(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:401500"));
		ctx.startActivity(i);
	}

	private static void getPoste(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:401212"));
		ctx.startActivity(i);
	}

	private static void getNoverca(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*135*9901%23"));
		ctx.startActivity(i);
	}

	private static void getVodafoneEs(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*134%23"));
		ctx.startActivity(i);
	}

	private static void getMovistar(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*133%23"));
		ctx.startActivity(i);
	}

	private static void getOrange(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:1470"));
		ctx.startActivity(i);
	}

	private static void getYoigo(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*111%23"));
		ctx.startActivity(i);
	}

	private static void getVodafoneEn(Context ctx) {
		// Here '#' appears twice, so the string holds two %23 sequences: one right after the
		// leading '*' and one at the end.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*%231345%23"));
		ctx.startActivity(i);
	}

	private static void get3En(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:444"));
		ctx.startActivity(i);
	}

	private static void getEE(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:453"));
		ctx.startActivity(i);
	}

	private static void getO2(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4444"));
		ctx.startActivity(i);
	}

	private static void getVodafoneDe(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*100%23"));
		ctx.startActivity(i);
	}

	private static void getTMobile(Context ctx) {
		// getVodafoneDe, getTMobile and getEPlus all dial this same string.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*100%23"));
		ctx.startActivity(i);
	}

	private static void getEPlus(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*100%23"));
		ctx.startActivity(i);
	}

	private static void getO2De(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*101%23"));
		ctx.startActivity(i);
	}

	private static void getTimBrasil(Context ctx) {
		// The Brazilian codes for TIM, Nextel, Oi and Vivo end without a '#', unlike the code for
		// Claro.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*222"));
		ctx.startActivity(i);
	}

	private static void getClaro(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*1052%23"));
		ctx.startActivity(i);
	}

	private static void getNextel(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*611"));
		ctx.startActivity(i);
	}

	private static void getOi(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*144"));
		ctx.startActivity(i);
	}

	private static void getVivo(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*8000"));
		ctx.startActivity(i);
	}

	private static void getOrangeFr(Context ctx) {
		// Like the British Vodafone code, the encoded '#' follows the leading '*' directly.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:*%23123%23"));
		ctx.startActivity(i);
	}

	private static void getBT(Context ctx) {
		// Bouygues Telecom, Free Mobile and SFR dial plain short numbers with no '*' or '#'.
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:630"));
		ctx.startActivity(i);
	}

	private static void getFreeMobile(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:555"));
		ctx.startActivity(i);
	}

	/**
	 * Reached only through the exact name "SFR", which appears only in the "fr" list.
	 */
	private static void getSFR(Context ctx) {
		i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:950"));
		ctx.startActivity(i);
	}

}
