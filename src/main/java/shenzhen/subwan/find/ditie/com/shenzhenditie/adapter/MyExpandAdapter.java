/*
 * Feeds an expandable list from two parallel arrays: group[g] is a group's text and child[g] holds
 * that group's row texts, so child needs at least as many entries as group. getGroupView and
 * getChildView share one helper, which inflates a built-in one-line layout and sets its text1
 * TextView.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * 换乘结果列表：一组为一段路线的标题，组内为这一段经过的站
 */
public class MyExpandAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final String[][] child;
    private final String[] group;

    public MyExpandAdapter(Context context, String[][] child, String[] group) {
        this.inflater = LayoutInflater.from(context);
        this.child = child;
        this.group = group;
    }

    @Override
    public int getGroupCount() {
        return group.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null row array counts as an empty group instead of throwing, so the list asks for no
        // child rows there.
        return child[groupPosition] == null ? 0 : child[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group, e.g. row 0 of groups 0 and 1 both get id 0,
        // which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return getTextView(android.R.layout.simple_expandable_list_item_1, group[groupPosition], convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return getTextView(android.R.layout.simple_list_item_1, child[groupPosition][childPosition], convertView, parent);
    }

    private View getTextView(int layout, String text, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. It must come from the same layout as the one
        // requested, since only text1 is reset.
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
