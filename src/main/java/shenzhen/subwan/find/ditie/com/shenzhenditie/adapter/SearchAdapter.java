/*
 * Lists station names one per row. The layoutId passed in must have a TextView as its root,
 * because ArrayAdapter writes each string straight into it.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 搜索结果：一行一个站名，行布局的根是 TextView
 */
public class SearchAdapter extends ArrayAdapter<String> {

    public SearchAdapter(Context context, List<String> data, int layoutId) {
        super(context, layoutId, data);
    }
}
