package app.login.unify.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The lines of a guide page's description, one row each. */
public class DescriptionAdapter extends ArrayAdapter<String> {

    public DescriptionAdapter(Context context, List<String> lines) {
        super(context, android.R.layout.simple_list_item_1, lines);
    }
}
