/*
 * Exercises CommonRecyclerViewAdapter with T as List<String>, so that the overloads taking one
 * item and those taking many items can be told apart. The adapter works on the very list it was
 * given, so changes by the caller, by addMore, by setData and by remove all show in both. A
 * RecyclerView is then measured and laid out by hand at 500×1000, so that view holders exist and a
 * click can be traced back to its adapter position.
 */
package com.cyrolor.business.widget.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapter most screens use: shared data list, adding and item clicks. */
@RunWith(RobolectricTestRunner.class)
public class CommonRecyclerViewAdapterTest {

    @Test
    public void sharesTheCallersListAddsItemsAndReportsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<List<String>> data = new ArrayList<>();
        CommonRecyclerViewAdapter<List<String>> adapter = new CommonRecyclerViewAdapter<List<String>>(
                activity, android.R.layout.simple_list_item_1, data) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, List<String> item, int position) {
                // Each item is shown as its strings joined by commas.
                holder.setText(android.R.id.text1, String.join(",", item));
            }
        };
        // the caller keeps filling its own list
        data.add(Arrays.asList("a"));
        // The item was added straight to the caller's list, yet the adapter counts it, because it
        // holds that same list.
        assertEquals(1, adapter.getItemCount());
        // a list argument is one item when T is itself a list
        adapter.addMore(0, Arrays.asList("b", "c"));
        // The item is inserted at index 0, so it comes first.
        assertEquals(Arrays.asList("b", "c"), data.get(0));
        // A list of lists is taken as several items; here one item is added, which makes three.
        adapter.addMore(Arrays.asList(Arrays.asList("d")));
        assertEquals(3, data.size());
        // setData replaces the contents of the same list, also when handed that list back
        adapter.setData(new ArrayList<>(Arrays.asList(Arrays.asList("x"))));
        // The held list is still the caller's, and it now holds only the new item.
        assertSame(data, adapter.getDataList());
        assertEquals(1, data.size());
        // Handing back the same list must not empty it before its contents are copied, so it keeps
        // its one item.
        adapter.setData(data);
        assertEquals(1, data.size());
        // An index past the end returns null instead of throwing.
        assertNull(adapter.getItem(5));
        adapter.remove(0);
        assertEquals(0, adapter.getItemCount());

        adapter.addMore(Arrays.asList("p"));
        adapter.addMore(Arrays.asList("q"));
        int[] clicked = {-1};
        adapter.setOnItemClickListener((view, holder, position) -> clicked[0] = position);
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // An exact measure and layout make the RecyclerView create holders without being attached
        // to a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 500, 1000);
        BaseRecyclerViewHolder holder = (BaseRecyclerViewHolder) rv.findViewHolderForAdapterPosition(1);
        assertEquals("q", ((TextView) holder.getView(android.R.id.text1)).getText().toString());
        holder.itemView.performClick();
        // The listener receives the adapter position of the row that was tapped.
        assertEquals(1, clicked[0]);
    }
}
