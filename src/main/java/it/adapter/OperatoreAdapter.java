/*
 * Shows each Operatore in a list row as its name plus a logo drawable looked up by a name derived
 * at run time. getView reuses recycled rows through a ViewHolder kept in the view's tag, so the
 * two child views are looked up only when a row is first inflated.
 */
package it.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.mycredit.R;
import it.objects.Operatore;

import java.util.List;
import java.util.Locale;

public class OperatoreAdapter extends ArrayAdapter<Operatore> {
	ViewHolder holder;
	private Context ctx;
	private int resource;
	private LayoutInflater inflater;

	public OperatoreAdapter(Context context, int resourceId, List<Operatore> objects) {
		super(context, resourceId, objects);
		ctx = context;
		resource = resourceId;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		Operatore operatore = getItem(position);
		// The drawable name is built by lowercasing, turning spaces into underscores and then
		// every '3' into "tre", so "3 Italia" becomes "tre_italia" and "3" becomes "tre". If no
		// drawable matches, getIdentifier returns 0.
		String path_logo = operatore.getOperatore().toLowerCase(new Locale("ita")).replace(" ", "_").replace("3", "tre");

		if (v == null) {
			v = inflater.inflate(resource, parent,false);

			holder = new ViewHolder();
			holder.txtOperatore = v.findViewById(R.id.txtOperatore);
			holder.imgLogo = v.findViewById(R.id.imgLogo);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		holder.txtOperatore.setText(operatore.getOperatore());
		int resourceId = ctx.getResources().getIdentifier(path_logo, "drawable", "it.mycredit");
		holder.imgLogo.setImageResource(resourceId);

		return v;
	}

	private static class ViewHolder {
		TextView txtOperatore;
		ImageView imgLogo;
	}

}
