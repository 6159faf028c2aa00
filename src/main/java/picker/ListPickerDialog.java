package picker;

import android.content.Context;

import app.list.Titled;

import java.util.ArrayList;

/**
 * A ListPicker without the add button; cancelable says whether back or a touch outside closes it.
 */
public class ListPickerDialog<T extends Titled> extends ListPicker<T> {

    public ListPickerDialog(Context context, String title, String searchHint, boolean cancelable, String message, ArrayList<T> items, OnPick<T> onPick) {
        super(context, title, searchHint, message, items, onPick, false);
        setCancelable(cancelable);
    }
}
