/*
 * Compound search box inflated from view_search: an input, a delete label, and one tips list that
 * switches adapters with the input state. Each text change calls onRefreshAutoComplete so the
 * owner can refill the suggestion adapter. Picking a tip or pressing the keyboard's search key
 * goes through search to onSearch. The adapters and the listener are set from outside after
 * construction.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import shenzhen.subwan.find.ditie.com.shenzhenditie.R;

/**
 * 搜索框：输入为空时列出提示站，输入时列出联想站；点一项或按键盘的搜索即搜索该站名
 */
public class SearchView extends LinearLayout {

	public interface SearchViewListener {
		void onRefreshAutoComplete(String text);

		void onSearch(String text);
	}

	private EditText et_input;
	private TextView tv_delete;
	private ListView lv_tips;
	private ArrayAdapter<String> hintAdapter;
	private ArrayAdapter<String> autoCompleteAdapter;
	private SearchViewListener listener;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_search, this);
		et_input = (EditText) findViewById(R.id.et_input_search);
		tv_delete = (TextView) findViewById(R.id.tv_delete_search);
		lv_tips = (ListView) findViewById(R.id.lv_tips_search);
		lv_tips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Uses whichever adapter is currently set, so tapping a hint and tapping a
				// suggestion both search that item's text.
				search(lv_tips.getAdapter().getItem(position).toString());
			}
		});
		et_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				if (TextUtils.isEmpty(text)) {
					tv_delete.setVisibility(GONE);
					lv_tips.setAdapter(hintAdapter);
				} else {
					tv_delete.setVisibility(VISIBLE);
					if (listener != null) {
						// The listener refreshes first. setAdapter runs only when the list is not
						// already on autoCompleteAdapter, so it isn't reset on every keystroke.
						listener.onRefreshAutoComplete(text);
					}
					if (lv_tips.getAdapter() != autoCompleteAdapter) {
						lv_tips.setAdapter(autoCompleteAdapter);
					}
				}
			}
		});
		et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed; other actions return false and keep their
				// default behaviour.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(et_input.getText().toString());
					return true;
				}
				return false;
			}
		});
		tv_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires afterTextChanged, which hides the delete label and shows
				// the hints again.
				et_input.setText("");
			}
		});
	}

	private void search(String text) {
		// Blank input such as "  " is dropped; otherwise the trimmed text is passed on.
		if (listener != null && !TextUtils.isEmpty(text.trim())) {
			listener.onSearch(text.trim());
		}
	}

	public void setSearchViewListener(SearchViewListener listener) {
		this.listener = listener;
	}

	public void setTipsHintAdapter(ArrayAdapter<String> adapter) {
		hintAdapter = adapter;
		// Shows the hints right away only while the input is empty; otherwise they appear once the
		// text is cleared.
		if (TextUtils.isEmpty(et_input.getText())) {
			lv_tips.setAdapter(hintAdapter);
		}
	}

	public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
		autoCompleteAdapter = adapter;
	}
}
