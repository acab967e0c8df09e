/*
 * Renders ListItem rows into the given layout, reusing views the list passes back. The title is
 * parsed as HTML into the Title view, and the short title is set as plain text in Short_Text.
 */
package android.support.design.widget;

import android.content.Context;
import android.support.transition.ListItem;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ca.law.handbook.R;

import java.util.ArrayList;

public class e extends ArrayAdapter<ListItem> {

    private final int layout;

    public e(Context context, int layout, ArrayList<ListItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        // A recycled view keeps its old text until these setText calls overwrite it, so every
        // shown field has to be set on every call.
        ListItem item = getItem(position);
        ((TextView) view.findViewById(R.id.Title)).setText(Html.fromHtml(item.getTitle()));
        ((TextView) view.findViewById(R.id.Short_Text)).setText(item.getShortTitle());
        return view;
    }
}
