package com.ixvemex;

import static org.junit.Assert.assertEquals;

import app.util.FontConverter;

import org.junit.Test;

/** The Tamil text rules the word screens rest on. */
public class TamilTextTest {

    @Test
    public void unicodeTextStaysAsItIsAndFontKeyedTextBecomesTamil() {
        assertEquals("புத்தகம், நூல் - book", FontConverter.convert(3, "புத்தகம், நூல் - book"));
        assertEquals("துணிச்சல்", FontConverter.convert(0, "Jzpr;ry;"));
        assertEquals("கால்", CodetoTamilUtil.convertToTamil(CodetoTamilUtil.BAMINI, "fhy;"));
        assertEquals("", CodetoTamilUtil.convertToTamil(7, "fhy;"));
    }
}
