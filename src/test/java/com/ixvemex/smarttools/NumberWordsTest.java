/*
 * Checks the static converter in the numbers package directly, with no Android involved. It uses
 * Indian scale words (lakh, crore) with "and" before the last part, and it must give the same
 * words as the like-named class in the words package.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;

import numbers.NumberWords;

import org.junit.Test;

public class NumberWordsTest {

    @Test
    public void indianScaleWords() {
        assertEquals("zero", NumberWords.toWords(0));
        assertEquals("nineteen", NumberWords.toWords(19));
        assertEquals("one hundred", NumberWords.toWords(100));
        assertEquals("one hundred and five", NumberWords.toWords(105));
        assertEquals("one thousand and thirty", NumberWords.toWords(1030));
        assertEquals("twelve lakh thirty four thousand five hundred and sixty seven", NumberWords.convert(1234567));
        // Integer.MAX_VALUE, 2147483647, is 214 crore 74 lakh 83 thousand 647, so the largest int
        // never needs a scale above crore.
        assertEquals("two hundred and fourteen crore seventy four lakh eighty three thousand six hundred and forty seven",
                NumberWords.convert(Integer.MAX_VALUE));
    }

    @Test
    public void cashTallyAndConverterNamesGiveTheSameWords() {
        assertEquals(NumberWords.toWords(2500), words.NumberWords.toWords(2500));
        // A negative number gets a "minus" prefix before the words for its absolute value.
        assertEquals("minus forty", NumberWords.toWords(-40));
    }
}
