/*
 * Robolectric tests drive the station picker through its search field and tip list. setUp builds a
 * fresh activity for each test. Each test types text or taps a tip, then checks that the activity
 * finishes with result code 0 and the chosen name in the "Station" extra.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.StationEditselectActivity;

@RunWith(RobolectricTestRunner.class)
public class StationPickerTest {
    private StationEditselectActivity picker;
    private EditText input;
    private ListView tips;

    @Before
    public void setUp() {
        picker = Robolectric.buildActivity(StationEditselectActivity.class).setup().get();
        input = picker.findViewById(R.id.et_input_search);
        tips = picker.findViewById(R.id.lv_tips_search);
    }

    private void tap(int position) {
        // Lays out the list's item views first, so the click at that position has a view to act
        // on.
        shadowOf(tips).populateItems();
        shadowOf(tips).performItemClick(position);
    }

    private void assertReturned(String station) {
        assertTrue(picker.isFinishing());
        assertEquals(0, shadowOf(picker).getResultCode());
        assertEquals(station, shadowOf(picker).getResultIntent().getStringExtra("Station"));
    }

    @Test
    public void typingListsMatchesAndChoosingReturnsIt() {
        input.setText("华强");
        // Four matches are expected, but only the first three are checked by name.
        assertEquals(4, tips.getAdapter().getCount());
        assertEquals("华强路", tips.getAdapter().getItem(0));
        assertEquals("华强北", tips.getAdapter().getItem(1));
        assertEquals("华强南", tips.getAdapter().getItem(2));
        tap(1);
        assertReturned("华强北");
    }

    @Test
    public void tappingAHintReturnsIt() {
        // With nothing typed, the list shows six hints, and index 3 must be 深圳北站.
        assertEquals(6, tips.getAdapter().getCount());
        tap(3);
        assertReturned("深圳北站");
    }

    @Test
    public void emptySearchDoesNothing() {
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(picker.isFinishing());
        // Text of only spaces must not finish the picker. A real query returns the typed text
        // itself when searched, not a list item.
        input.setText("湾");
        assertEquals(10, tips.getAdapter().getCount());
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertReturned("湾");
    }
}
