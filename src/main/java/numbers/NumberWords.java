/*
 * Splits the number into units from the largest down: crores first, whose count can be any size
 * and is written by calling toWords on it, then lakhs, thousands and hundreds, each a count below
 * 100, and finally the last two digits after "and". Negative input gets "minus" in front and 0
 * gives "zero".
 */
package numbers;

/**
 * Writes a whole number in English words on the Indian scale (thousand, lakh, crore), e.g.
 * 1234567 gives "twelve lakh thirty four thousand five hundred and sixty seven".
 */
public class NumberWords {

    private static final String[] ONES = {"zero", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"};

    public static String convert(long number) {
        return toWords(number);
    }

    public static String toWords(long number) {
        if (number < 0) {
            return "minus " + toWords(-number);
        }
        if (number == 0) {
            return ONES[0];
        }
        StringBuilder words = new StringBuilder();
        // For example 2500000000 has 250 crores, which the recursive call writes as "two hundred
        // and fifty" before " crore" is added.
        long crores = number / 10000000;
        number %= 10000000;
        if (crores > 0) {
            words.append(toWords(crores)).append(" crore");
        }
        number = appendPart(words, number, 100000, "lakh");
        number = appendPart(words, number, 1000, "thousand");
        number = appendPart(words, number, 100, "hundred");
        if (number > 0) {
            // "and" is added only when something comes before it: 105 gives "one hundred and
            // five", while 5 gives just "five".
            if (words.length() > 0) {
                words.append(" and");
            }
            append(words, belowHundred((int) number));
        }
        return words.toString();
    }

    /**
     * Returns the remainder. The units are passed largest first, so each count here stays below
     * 100.
     */
    private static long appendPart(StringBuilder words, long number, int unit, String name) {
        long count = number / unit;
        if (count > 0) {
            append(words, belowHundred((int) count) + " " + name);
        }
        return number % unit;
    }

    /**
     * 47 gives "forty seven", and 40 gives just "forty".
     */
    private static String belowHundred(int number) {
        if (number < 20) {
            return ONES[number];
        }
        return number % 10 == 0 ? TENS[number / 10] : TENS[number / 10] + " " + ONES[number % 10];
    }

    private static void append(StringBuilder words, String part) {
        if (words.length() > 0) {
            words.append(' ');
        }
        words.append(part);
    }
}
