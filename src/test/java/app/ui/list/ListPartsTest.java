/*
 * Robolectric tests for four list adapters: AppAdapter, DayStatusAdapter, TipsAdapter, and
 * ExerciseListAdapter driven through SwipeCallback. Each test hands its adapter to show(), which
 * makes a RecyclerView the activity's content and lays it out so view holders exist. row() and
 * text() then look up bound rows by adapter position. The reported list collects whatever the
 * adapters pass to their listeners, and the assertions compare it against the expected clicks or
 * toggles.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Modelm.Header;
import com.veldavio.man.project.Modelm.Size;
import com.veldavio.man.project.Modelm.WorkoutStep;
import com.veldavio.man.project.Utilsm.SwipeCallback;
import com.veldavio.man.project.Utilsm.ValueListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity and an
     * empty reported list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> reported = new ArrayList<>();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // A RecyclerView creates and binds view holders only during layout; without this call
        // findViewHolderForAdapterPosition would return null and row() would throw.
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        // An exact 960 by 2000 size gives the list real bounds so rows are laid out; the swipe
        // test also relies on the 960 width for its alpha arithmetic.
        rv.measure(View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 960, 2000);
    }

    private static View row(RecyclerView rv, int position) {
        // Throws a NullPointerException when the position has no laid-out holder, so callers must
        // lay out first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** Rows show the header titles, a tap reports its position, and only row 0 loads a banner. */
    @Test
    public void appAdapterBindsTitlesClicksAndFirstRowBanner() {
        ArrayList<Header> headers = new ArrayList<>(Arrays.asList(
                new Header("Fitness", R.mipmap.ic_launcher_round), new Header("Diet", R.mipmap.ic_launcher_round)));
        RecyclerView rv = show(new AppAdapter(activity, headers, reported::add));
        assertEquals("Fitness", text(rv, 0, R.id.txtTitleApp));
        assertEquals("Diet", text(rv, 1, R.id.txtTitleApp));
        // The banner is kept before idling: it starts visible on row 0 and becomes GONE only after
        // queued main-looper work runs, which the check after idleMainLooper confirms.
        View banner = row(rv, 0).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.adView).getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());

        // The click listener passes the adapter position, so tapping the second row adds 1 to
        // reported.
        row(rv, 1).performClick();
        assertEquals(Arrays.asList(1), reported);
    }

    /** Day cells read "Day\n<height>", white for width 2 or 3, primary colour otherwise; a tap reports its position. */
    @Test
    public void dayStatusAdapterLabelsColoursAndClicks() {
        ArrayList<Size> sizes = new ArrayList<>();
        // Each pair is {width, height}. The height goes into the label, and the width picks the
        // colour; for example {2, 4} reads "Day\n4" in white, while {1, 6} reads "Day\n6" in
        // colorPrimary.
        int[][] values = {{2, 4}, {3, 5}, {1, 6}};
        for (int[] v : values) {
            Size size = new Size();
            size.setWidth(v[0]);
            size.setHeight(v[1]);
            sizes.add(size);
        }
        RecyclerView rv = show(new DayStatusAdapter(activity, sizes, reported::add));
        int white = activity.getColor(R.color.white);
        int primary = activity.getColor(R.color.colorPrimary);
        // Expected text colour per row, in the same order as values.
        int[] colours = {white, white, primary};
        for (int i = 0; i < values.length; i++) {
            TextView cell = row(rv, i).findViewById(R.id.dayname);
            assertEquals("Day\n" + values[i][1], cell.getText().toString());
            assertEquals(colours[i], cell.getCurrentTextColor());
        }
        row(rv, 2).performClick();
        assertEquals(Arrays.asList(2), reported);
    }

    /** Every tip gets a row with its text. */
    @Test
    public void tipsAdapterBindsEachTip() {
        RecyclerView rv = show(new TipsAdapter(activity, new ArrayList<>(Arrays.asList("Drink water", "Sleep well", "Stretch"))));
        // Item count equals the size of the list passed in.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Drink water", text(rv, 0, R.id.tipsText));
        assertEquals("Stretch", text(rv, 2, R.id.tipsText));
    }

    private static WorkoutStep step(String name) {
        WorkoutStep step = new WorkoutStep();
        step.setName(name);
        return step;
    }

    private static List<String> names(List<WorkoutStep> steps) {
        return steps.stream().map(WorkoutStep::getName).collect(Collectors.toList());
    }

    /** Dragging reorders the list with one drop per real move; swiping removes rows and reports the empty list once. */
    @Test
    public void exerciseListDragAndSwipe() {
        // The adapter reorders and removes items in this same list, so names(steps) observes its
        // changes directly.
        ArrayList<WorkoutStep> steps = new ArrayList<>(Arrays.asList(step("A"), step("B"), step("C")));
        ExerciseListAdapter adapter = new ExerciseListAdapter(activity, steps, new ValueListener() {
            // Only onToggled is recorded; the test expects it once, with true, when the list
            // becomes empty.
            @Override public void onValueChanged(int value) { }
            @Override public void onToggled(boolean on) { reported.add(on); }
        });
        SwipeCallback callback = new SwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        // The adapter is given the helper, and the callback is given the adapter, so drags and
        // swipes reach the adapter's list.
        adapter.setItemTouchHelper(helper);
        // Counts full onChanged notifications, which this test treats as one per finished drag
        // that actually moved an item.
        int[] drops = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { drops[0]++; }
        });
        RecyclerView rv = show(adapter);
        helper.attachToRecyclerView(rv);

        RecyclerView.ViewHolder a = rv.findViewHolderForAdapterPosition(0);
        // Drags go up or down, and swipes go left or right.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT), callback.getMovementFlags(rv, a));
        // Holder a ("A") is moved twice: A,B,C becomes B,A,C and then B,C,A; a single clearView
        // then produces a single onChanged.
        callback.onMove(rv, a, rv.findViewHolderForAdapterPosition(1));
        callback.onMove(rv, a, rv.findViewHolderForAdapterPosition(2));
        callback.clearView(rv, a);
        assertEquals(Arrays.asList("B", "C", "A"), names(steps));
        assertEquals(1, drops[0]);

        // Lays out again so holder lookups reflect the positions after the moves.
        layout(rv);
        // Holder c holds "C" at position 1, and last holds "A" at position 2.
        RecyclerView.ViewHolder c = rv.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder last = rv.findViewHolderForAdapterPosition(2);
        // Both onMove calls pass the same two holders. The first swaps them to B,A,C; because the
        // moved holders now hold swapped positions, the second swaps them back to B,C,A.
        callback.onMove(rv, c, last);
        assertEquals(Arrays.asList("B", "A", "C"), names(steps));
        callback.onMove(rv, c, last);
        // "C" ends where the drag began, so neither clearView adds a change and drops stays at 1.
        callback.clearView(rv, c);
        assertEquals(Arrays.asList("B", "C", "A"), names(steps));
        callback.clearView(rv, c);
        assertEquals(1, drops[0]);

        layout(rv);
        RecyclerView.ViewHolder b = rv.findViewHolderForAdapterPosition(0);
        // A swipe offset of 240 on the 960-wide row gives alpha 1 - 240/960 = 0.75.
        callback.onChildDraw(new Canvas(), rv, b, 240f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true);
        assertEquals(0.75f, b.itemView.getAlpha(), 0.001f);
        // Each swipe removes the swiped row, whatever the direction: first "B", then "A".
        callback.onSwiped(b, ItemTouchHelper.LEFT);
        assertEquals(Arrays.asList("C", "A"), names(steps));
        callback.onSwiped(rv.findViewHolderForAdapterPosition(1), ItemTouchHelper.RIGHT);
        assertEquals(Arrays.asList("C"), names(steps));
        // Emptiness has not been reported yet, because "C" remains.
        assertTrue(reported.isEmpty());
        layout(rv);
        // Removing the last item reports true through onToggled exactly once.
        callback.onSwiped(rv.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertTrue(steps.isEmpty());
        assertEquals(Arrays.asList(true), reported);
    }
}
