/*
 * Checks the contents of the list screens the hub opens. Sec_ picks its data from the "word"
 * extra, and tapping one of its rows starts Thired_ with whatever that row hands over. Rows are
 * rendered one at a time through the adapter and flattened to strings, so a whole list is checked
 * with one equality. tapRow replays the started intent so the next screen can be inspected the
 * same way. Learn_more reaches Thired_ through a choice dialog that sets the "cate" extra instead.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The word lists the hub opens (Sec_, by the "word" it hands over) and the lists below them (Thired_). */
@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

    /**
     * Builds Sec_ as the hub would, with only the word extra set.
     */
    private static Sec_ list(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sec_.class).putExtra("word", word);
        return Robolectric.buildActivity(Sec_.class, intent).setup().get();
    }

    /** The text of the given views of each row, joined with " | ". */
    private static List<String> rows(Activity screen, int... ids) {
        // Each position is rendered through getView with no recycled view, so rows exist even
        // though the list is never laid out.
        ListView list = screen.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : ids)
                text.append(text.length() == 0 ? "" : " | ").append(((TextView) row.findViewById(id)).getText());
            rows.add(text.toString());
        }
        return rows;
    }

    private static Activity tapRow(Activity screen, int position, Class<? extends Activity> opened) {
        // The item click is delivered through the shadow. The intent it started must name the
        // expected class before it is replayed into that activity.
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(position);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(opened.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(opened, next).setup().get();
    }

    @Test
    public void hubListsShowTheirRows() {
        // Important Words rows combine number and English word, then the Tamil meaning, then
        // synonyms and antonyms in one text split by a blank line.
        assertEquals(List.of("1. Abandon | கைவிடு | Synonyms : Desert, Leave\n\nAntonyms : Keep, Retain", "2. Brave | தைரியமான | Synonyms : Bold, Fearless\n\nAntonyms : Cowardly, Timid",
                "3. Happy | மகிழ்ச்சியான | Synonyms : Glad, Joyful\n\nAntonyms : Sad, Unhappy"),
                rows(list("Important Words"), R.id.tamil_word, R.id.eng_defi, R.id.tamil_defi));
        assertEquals(List.of("1. அறம் செய விரும்பு | Intend to do good deeds.", "2. ஆறுவது சினம் | Anger should be calmed.", "3. இயல்வது கரவேல் | Do not hide what you can give."),
                rows(list("ஆத்திச்சூடி"), R.id.tamil_word, R.id.eng_defi));
        assertEquals(List.of("1. Practice makes perfect. | சித்திரமும் கைப்பழக்கம்.", "2. Unity is strength. | ஒற்றுமையே பலம்.", "3. Haste makes waste. | பதறிய காரியம் சிதறும்."),
                rows(list("பழமொழிகள்"), R.id.eng_word, R.id.tamil_word));
        Sec_ home = list("Home Needs");
        // Home Needs shows a header and keeps the serial number in its own column, unlike the
        // numbered lists above.
        assertEquals(View.VISIBLE, home.findViewById(R.id.top).getVisibility());
        assertEquals(List.of("1 | Rice | அரிசி", "2 | Salt | உப்பு", "3 | Sugar | சர்க்கரை", "4 | Milk | பால்"), rows(home, R.id.s_num, R.id.eng_word, R.id.tamil_word));
        // Homophone rows carry no number at all.
        assertEquals(List.of("Flower / Flour | பூ / மாவு", "Right / Write | சரி / எழுது", "Sea / See | கடல் / பார்"),
                rows(list("Homophones"), R.id.eng_word, R.id.tamil_word));
    }

    @Test
    public void chaptersCategoriesAndScientificNamesOpenTheirWords() {
        Sec_ chapters = list("அதிகாரங்கள்");
        // The chapter list hides its add view.
        assertEquals(View.GONE, ((LinearLayout) chapters.findViewById(R.id.add)).getVisibility());
        // Tapping the first chapter opens Thired_ titled with that chapter's name, listing each
        // verse's label, text and meaning.
        Activity kurals = tapRow(chapters, 0, Thired_.class);
        assertEquals("கடவுள் வாழ்த்து", ((TextView) kurals.findViewById(R.id.tit)).getText().toString());
        assertEquals(List.of("குறள் : 1 | அகர முதல எழுத்தெல்லாம் ஆதி\nபகவன் முதற்றே உலகு | As the letter A is the first of all letters, so God is the first of the world.",
                        "குறள் : 2 | கற்றதனால் ஆய பயனென்கொல் வாலறிவன்\nநற்றாள் தொழாஅர் எனின் | What use is learning to those who do not worship the feet of the One of pure knowledge?"),
                rows(kurals, R.id.ididid, R.id.eng_defi, R.id.tamil_meaning));

        Sec_ categories = list("Word Categories");
        assertEquals(List.of("1. FRUITS | பழங்கள்", "2. VEGETABLES | காய்கறிகள்", "3. ANIMALS | விலங்குகள்"), rows(categories, R.id.eng_word, R.id.tamil_word));
        // Position 2 is the third category, ANIMALS, and the opened screen is titled with its
        // Tamil name.
        Activity animals = tapRow(categories, 2, Thired_.class);
        assertEquals("விலங்குகள்", ((TextView) animals.findViewById(R.id.tit)).getText().toString());
        assertEquals(List.of("1. Elephant | யானை", "2. Tiger | புலி"), rows(animals, R.id.tamil_word, R.id.eng_defi));
        // Category word lists hide the Tamil definition view.
        assertEquals(View.GONE, animals.findViewById(R.id.tamil_defi).getVisibility());

        Sec_ groups = list("Scientific Names");
        assertEquals(List.of("1. FRUITS", "2. ANIMALS"), rows(groups, R.id.eng_word));
        // A scientific-name group opens a list that adds the scientific name as a fourth column.
        Activity fruits = tapRow(groups, 0, Thired_.class);
        assertEquals(List.of("1 | Mango | மாம்பழம் | Mangifera indica", "2 | Banana | வாழைப்பழம் | Musa paradisiaca"),
                rows(fruits, R.id.s_num, R.id.eng_word, R.id.tamil_word, R.id.eng_sf_name));
    }

    @Test
    public void learnMoresPhrasesAndIdiomsOpenTheirLists() {
        Activity learnMore = Robolectric.buildActivity(Learn_more.class).setup().get();
        learnMore.findViewById(R.id.phrases_and_idioms).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The dialog from the single open is clicked for both choices. Each click starts Thired_
        // with cate set to phrases or idioms, which selects both the list and its row label
        // prefix.
        for (String cate : new String[]{"phrases", "idioms"}) {
            choice.findViewById(cate.equals("phrases") ? R.id.line_phrases : R.id.line_idioms).performClick();
            Intent next = shadowOf(learnMore).getNextStartedActivity();
            assertEquals(cate, next.getStringExtra("cate"));
            Activity words = Robolectric.buildActivity(Thired_.class, next).setup().get();
            List<String> shown = rows(words, R.id.ididid, R.id.eng_defi, R.id.eng_meaning, R.id.tamil_meaning, R.id.tamil_sentence);
            assertEquals(cate.equals("phrases")
                    ? List.of("Phrases : 1 | At once | Immediately | உடனே | உடனே இங்கே வா.", "Phrases : 2 | By heart | From memory | மனப்பாடமாக | அவள் கவிதையை மனப்பாடமாகக் கற்றாள்.")
                    : List.of("Idioms : 1 | Break the ice | To begin a conversation in a friendly way | தயக்கத்தைப் போக்குதல் | தயக்கத்தைப் போக்க அவன் ஒரு நகைச்சுவை சொன்னான்.",
                    "Idioms : 2 | Piece of cake | Something very easy | மிகவும் எளிதானது | தேர்வு மிகவும் எளிதாக இருந்தது."), shown);
        }
    }
}
