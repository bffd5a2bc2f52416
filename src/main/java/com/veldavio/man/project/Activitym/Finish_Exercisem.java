/*
 * Shows the summary screen after a workout. initViews reads the start time, day and workout id
 * from the launching intent and looks up the day's ExerciseSet in DayProgress. initContent then
 * lists that set in a vertical RecyclerView and shows the elapsed minutes. The share menu item
 * draws the scroll content into a bitmap, stores it in MediaStore and offers it through a chooser.
 * The finish button records completion and then opens MainActivitym. Back and up also open
 * MainActivitym, but they do not record anything. In both cases the workout id goes under KEY_TYPE
 * and this activity finishes.
 */
package com.veldavio.man.project.Activitym;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.FinishAdapter;
import app.data.DayProgress;

import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.AlarmScheduler;
import com.veldavio.man.project.Utilsm.Refreshable;
import com.veldavio.man.project.Modelm.ExerciseSet;

import java.io.ByteArrayOutputStream;

public class Finish_Exercisem extends AppCompatActivity implements Refreshable {
    Toolbar toolbar;
    FinishAdapter adapter;
    TextView dayTextView;
    Button finishButton;
    RecyclerView recyclerView;
    ExerciseSet workout;
    long startTime;
    TextView totalTimeText;
    NestedScrollView screenshotLayout;
    int day;
    int workoutId;

    /**
     * Renders the view into a new ARGB_8888 bitmap of the given size. The background is drawn
     * first, or the bgcolor resource fills the canvas when the view has none, and the view is
     * drawn on top. The caller passes the size of the scroll view's first child, so the whole
     * scrolled content is captured and not only the visible part.
     */
    private Bitmap captureView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(getResources().getColor(R.color.bgcolor));
        }
        view.draw(canvas);
        return bitmap;
    }


    @SuppressLint("WrongConstant")
    private void setupRecyclerView() {
        adapter = new FinishAdapter(this, workout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    private void updateTimeText() {
        // Rounds the elapsed milliseconds up to whole minutes. For example, 90,000 ms gives 1.5,
        // which becomes 2. When exactly 0 ms have passed, or startTime lies in the future, elapsed
        // is 0 or less and the else branch shows 1 minute instead.
        int elapsed = (int) Math.ceil((System.currentTimeMillis() - startTime) / 60000.0);
        if (elapsed>0){
            totalTimeText.setText("Time : "+elapsed+" minute");
        }else {
            totalTimeText.setText("Time : 1 minute");
        }

    }

    /**
     * Both steps read fields that initViews fills in: workout and recyclerView for the list, and
     * startTime and totalTimeText for the time. initViews must therefore run first.
     */
    private void initContent() {
        setupRecyclerView();
        updateTimeText();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * insertImage adds the bitmap to the shared image store with the title "Title" and returns the
     * new item's content URI as a string. That string is parsed into the Uri that the share intent
     * carries.
     */
    public Uri saveBitmapToUri(Context c, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(c.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void refresh() {
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivitym.class);
        intent.putExtra(AlarmScheduler.KEY_TYPE, workoutId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish__exercisem);
        // initViews has to come before initContent, because the list and the time text depend on
        // the views and intent values it sets.
        initViews();
        initContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finishactivitymenu, menu);
        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.share) {
            // Only the share item is handled here. Every item, including share, still falls
            // through to the super call for its return value.
            Bitmap bitmap = captureView(screenshotLayout, screenshotLayout.getChildAt(0).getHeight(), screenshotLayout.getChildAt(0).getWidth());
            if (bitmap != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                Uri uri = saveBitmapToUri(Finish_Exercisem.this, bitmap);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // setFlags replaces any earlier flags with the read grant. addFlags then adds the
                // write grant, so the receiving app gets both on the image URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, ""));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every extra defaults to 0 when absent. KEY_DAY fills day and KEY_EXERCISE_TYPE fills
        // workoutId, and both must be set before getDayInfo.
        startTime = getIntent().getLongExtra(getString(R.string.startExerciseTime), 0);
        day = getIntent().getIntExtra(AlarmScheduler.KEY_DAY, 0);
        workoutId = getIntent().getIntExtra(AlarmScheduler.KEY_EXERCISE_TYPE, 0);
        // The returned ExerciseSet is kept in workout, and setupRecyclerView later hands it to
        // FinishAdapter.
        workout = DayProgress.instance.getDayInfo(day, workoutId);
        dayTextView = findViewById(R.id.finshDayTv);
        finishButton = findViewById(R.id.finish);
        recyclerView = findViewById(R.id.finishview);
        totalTimeText = findViewById(R.id.totaltime);
        screenshotLayout = findViewById(R.id.screenshortlayout);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The completed count for this workout and day is saved before navigating, so
                // MainActivitym opens after the progress has been stored.
                DayProgress.instance.saveCompletedCount(getApplicationContext(), workoutId, day);
                Intent intent = new Intent(getApplicationContext(), MainActivitym.class);
                intent.putExtra(AlarmScheduler.KEY_TYPE, workoutId);
                startActivity(intent);
                finish();
            }
        });

    }
}
