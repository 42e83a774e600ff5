package com.privovia.supermall.view.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.supermall.R;

import java.util.Locale;

/**
 * The six-digit pay password pad: the amount, six boxes and a number pad. The listener hears the
 * password once the sixth digit is in, and the close button as onCancel.
 */
public class PayPassView extends LinearLayout {
    /** The pad's keys in grid order; "" is the blank cell and "del" the backspace. */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "del"};

    public final TextView amountView;
    /**
     * Box i shows digit i; password.length() always equals the number of filled boxes.
     */
    public final TextView[] passBoxes = new TextView[6];
    public final GridView keypadGrid;
    /**
     * Holds the typed digits, from 0 to 6 characters.
     */
    public String password = "";
    public PayPassListener payPassListener;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true);
        amountView = findViewById(R.id.pay_pass_amount);
        passBoxes[0] = findViewById(R.id.pay_pass_box1);
        passBoxes[1] = findViewById(R.id.pay_pass_box2);
        passBoxes[2] = findViewById(R.id.pay_pass_box3);
        passBoxes[3] = findViewById(R.id.pay_pass_box4);
        passBoxes[4] = findViewById(R.id.pay_pass_box5);
        passBoxes[5] = findViewById(R.id.pay_pass_box6);
        findViewById(R.id.pay_pass_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payPassListener != null) {
                    payPassListener.onCancel();
                }
            }
        });
        keypadGrid = findViewById(R.id.pay_pass_keypad);
        keypadGrid.setAdapter(keyAdapter);
        keypadGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes KEYS directly, the same array the adapter draws its
                // cells from.
                onKey(KEYS[position]);
            }
        });
    }

    public final void onKey(String key) {
        if ("del".equals(key)) {
            if (password.length() > 0) {
                // After trimming, the new length is the index of the box just emptied: going from
                // "123" to "12" clears box 2.
                password = password.substring(0, password.length() - 1);
                passBoxes[password.length()].setText("");
            }
        } else if (key.length() > 0 && password.length() < 6) {
            password += key;
            // The box index is the new length minus one: the first digit lands in box 0.
            passBoxes[password.length() - 1].setText("*");
            // Fires once on reaching six. Further digits are dropped until a delete or
            // clearPassword.
            if (password.length() == 6 && payPassListener != null) {
                payPassListener.onPayComplete(password);
            }
        }
    }

    /**
     * Shows the amount to pay as "¥" and two decimals.
     */
    public PayPassView setPayAmount(Double amount) {
        // Locale.CHINA fixes "." as the decimal mark: 12.5 shows as "¥12.50".
        amountView.setText(String.format(Locale.CHINA, "¥%.2f", amount));
        return this;
    }

    public void setPayClickListener(PayPassListener payPassListener) {
        this.payPassListener = payPassListener;
    }

    /**
     * Empties the boxes, e.g. after a wrong password, so it can be typed again.
     */
    public void clearPassword() {
        password = "";
        for (TextView box : passBoxes) {
            box.setText("");
        }
    }

    /**
     * Field initializers run before the constructor body, so setAdapter in the constructor gets
     * this adapter non-null.
     */
    public final BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return KEYS.length;
        }

        @Override
        public Object getItem(int position) {
            return KEYS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused, so the label below is set every time; a reused cell may still
            // carry another key.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_pass_key, parent, false);
            }
            TextView label = convertView.findViewById(R.id.pay_pass_key);
            String key = KEYS[position];
            // "del" shows the delete string resource, and the blank cell shows "".
            label.setText("del".equals(key) ? getContext().getString(R.string.pay_pass_delete) : key);
            return convertView;
        }
    };

    public interface PayPassListener {
        void onPayComplete(String password);

        void onCancel();
    }
}
