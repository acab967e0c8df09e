package android.support.design.widget;

import android.content.Context;
import android.support.transition.a_2;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ca.law.handbook.R;

import java.util.ArrayList;

public class e extends ArrayAdapter<a_2> {

    private final int layout;

    public e(Context context, int layout, ArrayList<a_2> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        a_2 item = getItem(position);
        ((TextView) view.findViewById(R.id.Title)).setText(Html.fromHtml(item.g()));
        ((TextView) view.findViewById(R.id.Short_Text)).setText(item.getShortText());
        return view;
    }
}
