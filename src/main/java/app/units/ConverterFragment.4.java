package app.units;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one typed amount in eleven units at once. Each row's first text is rewritten whenever the
 * amount or the selected unit changes.
 */
public class ConverterFragment extends Fragment {

    AppCompatEditText inputField;  // 输入框
    /**
     * Must hold at least 11 pairs in unit order, with the index matching the spinner position,
     * before a nonempty amount is recalculated.
     */
    List<StringPair> rows = new ArrayList<>();  // item 将展示之处(左右文字对)
    ConversionAdapter adapter;  // ListView的 Adapter
    AppCompatSpinner unitSpinner;  // 下拉栏，选择换位
    AmountFormatter converter = new AmountFormatter();

    //每次计算后列表的刷新
    public void recalculate2() {
        // Row i is the spinner's unit i. Row 0 to row 1 is a factor of 8, and each later row is
        // 1024 times the one before. So row k sits 8 * 1024^(k-1) below row 0; for row 2 that is
        // 8192.
        int choose;
        float originIn;
        // An empty field or a lone "." cannot be parsed as a number, so both leave the rows as
        // they were. Other partial input such as "-" still reaches parseFloat.
        if ((inputField.getText().toString().length() > 0) && !(inputField.getText().toString().length() == 1 && inputField.getText().toString().equals("."))) {
            // Only an empty list returns early. Every case below writes indices 0 to 10.
            if (rows.size() == 0)
                return;
            originIn = Float.parseFloat(inputField.getText().toString());
            // The selected row always gets the input unchanged. Rows with a lower index get it
            // multiplied, and rows with a higher index get it divided, by the ratio between the
            // two units. A position outside 0 to 10 matches no case, so nothing is updated and no
            // refresh happens.
            switch (unitSpinner.getSelectedItemPosition()) {
                case (0):
                    rows.get(0).setFirst(converter.format(originIn, 6, 0) + "");
                    // Shifts give exact powers of two: 1 << 13 = 8192 = 8 * 1024, the ratio from
                    // row 0 to row 2.
                    rows.get(1).setFirst(converter.format(originIn / (float) (1 << 3), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn / (float) (1 << 13), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn / (float) (1 << 23), 6, 0) + "");
                    // Past 1 << 30 the shift must be on a long. An int shift by 33 only uses the
                    // low five bits of the count, so it would give 1 << 1 = 2.
                    rows.get(4).setFirst(converter.format(originIn / (float) (1L << 33), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn / (float) (1L << 43), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn / (float) (1L << 53), 6, 0) + "");
                    // 1L << 63 would give a negative long, so ratios from about 2^63 upward are
                    // written as double literals. The input is widened to double first, so the
                    // quotient is not squeezed back into float.
                    rows.get(7).setFirst(converter.format((double) originIn / 9.2233720368548E18, 6, 0) + "");
                    rows.get(8).setFirst(converter.format((double) originIn / 9.4447329657393E21, 6, 0) + "");
                    rows.get(9).setFirst(converter.format((double) originIn / 9.671406556917E24, 6, 0) + "");
                    rows.get(10).setFirst(converter.format((double) originIn / 9.903520314283042E27, 6, 0) + "");
                    // One notify after all eleven writes lets the list redraw once, with every row
                    // computed from the same input.
                    adapter.notifyDataSetChanged();
                    break;
                case (1):
                    // choose is the selected row. choose - n and choose + n are the rows n places
                    // above and below it.
                    choose = 1;
                    // Rows 0 and 1 differ by 8, not 1024, so row 0 is always written with its own
                    // factor rather than an offset from choose.
                    rows.get(0).setFirst(converter.format(originIn * (float) (1 << 3), 6, 0) + "");
                    rows.get(choose).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(choose + 1).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(choose + 2).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(choose + 3).setFirst(converter.format(originIn / (float) (1 << 30), 6, 0) + "");
                    rows.get(choose + 4).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(choose + 5).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    rows.get(choose + 6).setFirst(converter.format(originIn / (float) (1L << 60), 6, 0) + "");
                    // 1.1805916207174113E21 is 2^70, the ratio over seven 1024 steps from row 1 to
                    // row 8. That is too large for a long shift, so it is a double literal.
                    rows.get(choose + 7).setFirst(converter.format((double) originIn / 1.1805916207174113E21, 6, 0) + "");
                    rows.get(choose + 8).setFirst(converter.format((double) originIn / 1.2089258196146292E24, 6, 0) + "");
                    rows.get(choose + 9).setFirst(converter.format((double) originIn / 1.2379400392853803E27, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (2):
                    choose = 2;
                    rows.get(0).setFirst(converter.format(originIn * (float) (1 << 13), 6, 0) + "");
                    rows.get(choose - 1).setFirst(converter.format(originIn * (float) (1 << 10), 6, 0) + "");
                    rows.get(choose).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(choose + 1).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(choose + 2).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(choose + 3).setFirst(converter.format(originIn / (float) (1 << 30), 6, 0) + "");
                    rows.get(choose + 4).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(choose + 5).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    rows.get(choose + 6).setFirst(converter.format(originIn / (float) (1L << 60), 6, 0) + "");
                    rows.get(choose + 7).setFirst(converter.format((double) originIn / 1.1805916207174113E21, 6, 0) + "");
                    rows.get(choose + 8).setFirst(converter.format((double) originIn / 1.2089258196146292E24, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (3):
                    choose = 3;
                    rows.get(0).setFirst(converter.format(originIn * (float) (1 << 23), 6, 0) + "");
                    rows.get(choose - 2).setFirst(converter.format(originIn * (float) (1 << 20), 6, 0) + "");
                    rows.get(choose - 1).setFirst(converter.format(originIn * (float) (1 << 10), 6, 0) + "");
                    rows.get(choose).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(choose + 1).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(choose + 2).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(choose + 3).setFirst(converter.format(originIn / (float) (1 << 30), 6, 0) + "");
                    rows.get(choose + 4).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(choose + 5).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    rows.get(choose + 6).setFirst(converter.format(originIn / (float) (1L << 60), 6, 0) + "");
                    rows.get(choose + 7).setFirst(converter.format((double) originIn / 1.1805916207174113E21, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (4):
                    rows.get(0).setFirst(converter.format(originIn * (float) (1L << 33), 6, 0) + "");
                    rows.get(1).setFirst(converter.format(originIn * (float) (1 << 30), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1 << 20), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1 << 10), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn / (float) (1 << 30), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (float) (1L << 60), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (5):
                    rows.get(0).setFirst(converter.format(originIn * (float) (1L << 43), 6, 0) + "");
                    rows.get(1).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 20), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 10), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn / (float) (1L << 10), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn / (float) (1 << 20), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn / (float) (1L << 30), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (float) (1L << 50), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (6):
                    rows.get(0).setFirst(converter.format(originIn * (float) (1L << 53), 6, 0) + "");
                    rows.get(1).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    // Int factors promote to float here, so the result matches the (float) casts
                    // used elsewhere.
                    rows.get(4).setFirst(converter.format(originIn * (1 << 20), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (1 << 10), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn / (float) (1 << 10), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn / (1 << 20), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (float) (1L << 30), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (float) (1L << 40), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (7):
                    // Widening to double before multiplying keeps large products finite. A float
                    // holds at most about 3.4E38, which 9.2E18 times a large input can exceed,
                    // giving Infinity.
                    rows.get(0).setFirst(converter.format((double) originIn * 9.2233720368548E18, 6, 0) + "");
                    rows.get(1).setFirst(converter.format(originIn * (float) (1L << 60), 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (float) (1L << 20), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn * 1024, 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn, 6, 0) + "");
                    // A float divided by the int 1024 is float division, so the fraction is kept.
                    rows.get(8).setFirst(converter.format(originIn / 1024, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (1 << 20), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (float) (1L << 30), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (8):
                    rows.get(0).setFirst(converter.format((double) originIn * 9.4447329657393E21, 6, 0) + "");
                    // Row 1 to row 8 is the same 2^70 ratio as in case 1, now applied as a
                    // multiplier.
                    rows.get(1).setFirst(converter.format((double) originIn * 1.1805916207174113E21, 6, 0) + "");
                    rows.get(2).setFirst(converter.format(originIn * (float) (1L << 60), 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn * (1 << 20), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn * (1L << 10), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn / (1L << 10), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (1 << 20), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (9):
                    rows.get(0).setFirst(converter.format((double) originIn * 9.671406556917E24, 6, 0) + "");
                    rows.get(1).setFirst(converter.format((double) originIn * 1.2089258196146292E24, 6, 0) + "");
                    rows.get(2).setFirst(converter.format((double) originIn * 1.1805916207174113E21, 6, 0) + "");
                    rows.get(3).setFirst(converter.format(originIn * (float) (1L << 60), 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn * (1 << 20), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn * (1L << 10), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn, 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn / (1L << 10), 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
                case (10):
                    rows.get(0).setFirst(converter.format((double) originIn * 9.903520314283042E27, 6, 0) + "");
                    rows.get(1).setFirst(converter.format((double) originIn * 1.2379400392853803E27, 6, 0) + "");
                    rows.get(2).setFirst(converter.format((double) originIn * 1.2089258196146292E24, 6, 0) + "");
                    rows.get(3).setFirst(converter.format((double) originIn * 1.1805916207174113E21, 6, 0) + "");
                    rows.get(4).setFirst(converter.format(originIn * (float) (1L << 60), 6, 0) + "");
                    rows.get(5).setFirst(converter.format(originIn * (float) (1L << 50), 6, 0) + "");
                    rows.get(6).setFirst(converter.format(originIn * (float) (1L << 40), 6, 0) + "");
                    rows.get(7).setFirst(converter.format(originIn * (float) (1L << 30), 6, 0) + "");
                    rows.get(8).setFirst(converter.format(originIn * (1L << 20), 6, 0) + "");
                    rows.get(9).setFirst(converter.format(originIn * (1L << 10), 6, 0) + "");
                    rows.get(10).setFirst(converter.format(originIn, 6, 0) + "");
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
