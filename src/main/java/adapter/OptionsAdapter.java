package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/**
 * Suggestions shown under a text field, one text row each. They come already searched for the
 * field's text, so the field's filter passes them all.
 */
public class OptionsAdapter<T> extends ArrayAdapter<T> {
    private final List<T> options;

    public OptionsAdapter(Context context, int layout, List<T> options) {
        super(context, layout, options);
        this.options = options;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = options;
                results.count = options.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
