package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Suggestions shown under a text field, one text row each.
 */
public class OptionsAdapter<T> extends ArrayAdapter<T> {

    public OptionsAdapter(Context context, int layout, List<T> options) {
        super(context, layout, options);
    }
}
