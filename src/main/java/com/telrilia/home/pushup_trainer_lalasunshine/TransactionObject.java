package com.telrilia.home.pushup_trainer_lalasunshine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * One entry of CustomAdapter: a "SET n" header, or a row with a label, a unit and the value typed
 * into its field.
 */
public class TransactionObject {

    private String tName;
    private String amount;
    public String mValue = "";

    // Writes what is typed into this entry's field into mValue.
    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mValue = s.toString();
        }
    };

    // The callers pass a number too, which nothing reads.
    public TransactionObject(String tName, String amount, int number) {
        this.tName = tName;
        this.amount = amount;
    }

    public String gettName() {
        return tName;
    }

    public String getAmount() {
        return amount;
    }
}
