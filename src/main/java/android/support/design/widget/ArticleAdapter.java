/*
 * Renders PageItem rows into the given layout, reusing a recycled view when the list offers one,
 * and shows only the item's name, parsed as HTML, in its Name text view.
 */
package android.support.design.widget;

import android.content.Context;
import android.support.transition.PageItem;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ca.law.handbook.R;

import java.util.ArrayList;

public class ArticleAdapter extends ArrayAdapter<PageItem> {

    private final int layout;

    public ArticleAdapter(Context context, int layout, ArrayList<PageItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // attachToRoot is false because the list view adds the returned row itself.
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(R.id.Name)).setText(Html.fromHtml(getItem(position).getName()));
        return view;
    }
}
