/*
 * Lets the user build a workout plan of sets, each shown as three list rows: a "SET n" header, a
 * rest row and a count row. onCreate rebuilds ListCount rows from SharedPreferences and refills
 * each set's values from the keys ListRest<n> and ListCount<n>. The action bar add and delete
 * items append or remove three rows at a time. The start button requires every value to be filled,
 * saves the values, passes them to PracticeModeActivity as a string list, and closes this screen.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CustomModeActivity extends AppCompatActivity implements AbsListView.OnScrollListener {


    public TextView countTV;
    public TextView timeTV;
    public TextView rsTV;
    public TextView secTV;
    private CustomAdapter mAdapter;


    /**
     * The number printed on the next header. It starts at 1, goes up with each added set and down
     * with each deleted set, so it stays one above the number of sets shown.
     */
    public int setCount;
    boolean lastitemVisibleFlag;
    public ListView listView;

    public EditText Custom_ET;

    Button BTStart;
    private Set<String> values;
    private ArrayList<String> ArrData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custommodeview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        rsTV = (TextView) findViewById(R.id.rsTV);
        countTV = (TextView) findViewById(R.id.countTV);
        secTV = (TextView) findViewById(R.id.secTV);
        timeTV = (TextView) findViewById(R.id.timeTV);
        listView = (ListView) findViewById(R.id.listView);

        mAdapter = new CustomAdapter(this);
        values = new HashSet<>();

        setCount = 1;

        // The saved total row count; the default of 12 gives four sets of three rows.
        int ListSize = SharedPreferenceUtil.get(CustomModeActivity.this, "ListCount", 12);

        // i is 1-based, so i % 3 == 1 gives a header, 2 a rest row and 0 a count row. With 12
        // rows, the headers land at adapter positions 0, 3, 6 and 9.
        for (int i = 1; i <= ListSize; i++) {
            switch (i % 3) {
                case 1:
                    String str = "SET " + setCount;
                    this.mAdapter.addSectionHeaderItem(new TransactionObject(str, "null", i));
                    setCount++;
                    break;
                case 2:
                    this.mAdapter.addItem(new TransactionObject(rsTV.getText().toString(), secTV.getText().toString(), 5));
                    break;
                case 0:
                    this.mAdapter.addItem(new TransactionObject(countTV.getText().toString(), timeTV.getText().toString(), 5));
                    break;
            }
        } //end of for

        // Set i's rest row is at position i*3-2 and its count row at i*3-1; for set 2 these are
        // positions 4 and 5. A missing key yields an empty string, which the start button treats
        // as unfilled.
        for (int i = 1; i <= ListSize/3; i++) {
            String str = SharedPreferenceUtil.get(CustomModeActivity.this, "ListRest" + i, "");
            this.mAdapter.getItem(i * 3 - 2).mValue = str;
            String str2 = SharedPreferenceUtil.get(CustomModeActivity.this, "ListCount" + i, "");
            this.mAdapter.getItem(i * 3 - 1).mValue = str2;

        }
        listView.setOnScrollListener(this);
        listView.setAdapter(mAdapter);

        BTStart = (Button) findViewById(R.id.btn_CMStart);
        BTStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag = true;
                // Dividing by three gives the number of sets, because rows are only added and
                // removed in groups of three.
                int repatTime = mAdapter.getCount() / 3;
                for (int i = 1; i <= repatTime; i++) {
                    // Any empty rest or count value blocks the start. The loop still checks every
                    // set before deciding.
                    if (mAdapter.getItem(i * 3 - 2).mValue.isEmpty() || mAdapter.getItem(i * 3 - 1).mValue.isEmpty()) {

                        Log.d("Roll", "repatTime:!!!!!!!!!!!!!!!!%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%^++++++++++++++++        " + mAdapter.getItem(i * 3 - 1).mValue);
                        flag = false;
                    }
                }
                if (!flag) {
                    Toast.makeText(getApplicationContext(), "빈칸을 채워주세요.", Toast.LENGTH_LONG).show();
                } else {
                    // Each set adds its rest value and then its count value to ArrData, so
                    // PracticeModeActivity receives pairs in set order, e.g. [rest1, count1,
                    // rest2, count2].
                    for (int i = 1; i <= repatTime; i++) {
                        String str = mAdapter.getItem(i * 3 - 2).mValue;
                        String str2 = mAdapter.getItem(i * 3 - 1).mValue;
                        values.add(str);
                        values.add(str2);
                        // These keys are the ones onCreate reads back to refill the rows the next
                        // time this screen opens.
                        SharedPreferenceUtil.save(CustomModeActivity.this, "ListRest" + i, str);
                        SharedPreferenceUtil.save(CustomModeActivity.this, "ListCount" + i, str2);
                        ArrData.add(str);
                        ArrData.add(str2);
                    } //end of repatTime for문

                    Intent Start = new Intent(view.getContext(), PracticeModeActivity.class);
                    // The intent gets a copy of ArrData, so clearing ArrData below does not empty
                    // what was sent.
                    Start.putStringArrayListExtra("ArrayList", new ArrayList<>(ArrData));
                    view.getContext().startActivity(Start);
                    Start.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    ArrData.clear();
                    finish();
                    // Saved so that onCreate rebuilds the same number of rows, repatTime * 3, next
                    // time.
                    SharedPreferenceUtil.save(CustomModeActivity.this, "ListCount", repatTime * 3);
                }//end of 분기문 if-else

            } //end of onClick
        });


    } //onCreate

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("aaaaaaaaaaaa", "dddddddddddddddddddd");

    }


    //메뉴 생성
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custommode_actions, menu);
        return true;
    }

    //메뉴 선택 시 이벤트처리
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btn_CMAdd:
                // Adding is allowed while setCount is at most 10, which caps the plan at ten sets.
                // Returning false past the cap leaves the item unhandled.
                if (setCount <= 10) {
                    dataAddSetting(); //세트 데이터 추가
                    return true;
                } else {
                    return false;
                }
            case R.id.btn_CMDelete:
                // setCount > 2 means at least two sets are shown, so a delete always leaves at
                // least one set.
                if (setCount > 2) {
                    dataDeleteSetting();
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //  it is an inner funtion to add data setting in the list
    public void dataAddSetting() {
        GlobalApplication globalApplication = (GlobalApplication) getApplication();
        // Marks on the shared application object that a set has been added.
        globalApplication.setAddFlag(true);

        // Uses the same i % 3 layout as onCreate to append one header, one rest row and one count
        // row for the new set.
        for (int i = 1; i <= 3; i++) {

            switch (i % 3) {
                case 1:
                    String str = "SET " + setCount;
                    mAdapter.addSectionHeaderItem(new TransactionObject(str, "null", i));
                    setCount++;
                    break;
                case 2:

                    mAdapter.addItem(new TransactionObject(rsTV.getText().toString(), secTV.getText().toString(),5));
                    break;
                case 0:
                    mAdapter.addItem(new TransactionObject(countTV.getText().toString(), timeTV.getText().toString(),5));
                    break;
            }
        }//end of for
        listView.setAdapter(mAdapter);

    }

    //  it is the inner function to delete a data setting in the list
    public void dataDeleteSetting() {
        // Each adapter call removes the current last row, whichever method is used. The three
        // calls therefore remove the last set's count row, rest row and header, in that order.
        for (int i = 1; i <= 3; i++) {
            switch (i % 3) {
                case 1:
                    mAdapter.deleteSectionHeaderItem();
                    break;
                default:
                    mAdapter.deleteItem();
                    break;
            }
            listView.setAdapter(mAdapter);
        }
        setCount--;
    }


}
