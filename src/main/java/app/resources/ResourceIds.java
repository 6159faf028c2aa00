/*
 * Keeps fixed tables of integer ids as public int arrays, each followed by int constants that name
 * positions inside it, so a caller can read one entry of a table without writing a bare index.
 * Nothing runs here beyond static initialization: the arrays are built when the class loads, and
 * the position constants are compile-time constants. The values of the position constants depend
 * on the order of ids in their array, so changing one means changing the other. Every array lists
 * its ids in strictly ascending order, and the same id often shows up in several arrays at
 * different positions.
 */
package app.resources;

// Attribute id arrays are named after their first attribute id and their length;
// each *_INDEX_n constant is a position inside the array of the same prefix.
public final class ResourceIds {
	/**
	 * The naming rule worked through: 16842964 written in hex is 0x010100D4, and the array holds 8
	 * ids, which gives ATTRS_010100D4_8. Its constants 0 through 7 cover every entry. Final fixes
	 * only the array reference, not the contents, so a value written into an element by any caller
	 * is seen by every other reader of that field.
	 */
	public static final int[] ATTRS_010100D4_8 = new int[]{16842964, 16843919, 16844096, 2130969005, 2130969027, 2130969300, 2130969301, 2130969746};
	/**
	 * Each position constant is a static final int set from a literal, so Java copies its value
	 * into the code that uses it. After any value here changes, that code has to be recompiled
	 * before it sees the new number.
	 */
	public static final int ATTRS_010100D4_8_INDEX_0 = 0;
	public static final int ATTRS_010100D4_8_INDEX_1 = 1;
	public static final int ATTRS_010100D4_8_INDEX_2 = 2;
	public static final int ATTRS_010100D4_8_INDEX_3 = 3;
	public static final int ATTRS_010100D4_8_INDEX_4 = 4;
	public static final int ATTRS_010100D4_8_INDEX_5 = 5;
	public static final int ATTRS_010100D4_8_INDEX_6 = 6;
	public static final int ATTRS_010100D4_8_INDEX_7 = 7;
	/**
	 * The same rule applies to the larger ids: 2130969296 is 0x7F0402D0, and the array has two
	 * entries.
	 */
	public static final int[] ATTRS_7F0402D0_2 = new int[]{2130969296, 2130969297};
	public static final int ATTRS_7F0402D0_2_INDEX_0 = 0;
	public static final int ATTRS_7F0402D0_2_INDEX_1 = 1;
	/**
	 * If an id is inserted in its sorted place, every later entry moves up one position, and each
	 * position constant after the insertion point has to be raised by one to keep pointing at the
	 * same id.
	 */
	public static final int[] ATTRS_7F04005E_7 = new int[]{2130968670, 2130968680, 2130968682, 2130969147, 2130969378, 2130969515, 2130969910};
	public static final int ATTRS_7F04005E_7_INDEX_0 = 0;
	public static final int ATTRS_7F04005E_7_INDEX_1 = 1;
	public static final int ATTRS_7F04005E_7_INDEX_2 = 2;
	public static final int ATTRS_7F04005E_7_INDEX_3 = 3;
	public static final int ATTRS_7F04005E_7_INDEX_4 = 4;
	public static final int ATTRS_7F04005E_7_INDEX_5 = 5;
	public static final int ATTRS_7F04005E_7_INDEX_6 = 6;
	/**
	 * Eighteen ids, but named positions run only from 0 to 16. Position 17, which holds
	 * 2130969652, has no constant of its own.
	 */
	public static final int[] ATTRS_0101011F_18 = new int[]{16843039, 16843840, 2130968678, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968706, 2130968707, 2130968708, 2130969125, 2130969527, 2130969529, 2130969530, 2130969533, 2130969649, 2130969652};
	public static final int ATTRS_0101011F_18_INDEX_0 = 0;
	public static final int ATTRS_0101011F_18_INDEX_1 = 1;
	public static final int ATTRS_0101011F_18_INDEX_2 = 2;
	public static final int ATTRS_0101011F_18_INDEX_3 = 3;
	public static final int ATTRS_0101011F_18_INDEX_4 = 4;
	public static final int ATTRS_0101011F_18_INDEX_5 = 5;
	public static final int ATTRS_0101011F_18_INDEX_6 = 6;
	public static final int ATTRS_0101011F_18_INDEX_7 = 7;
	public static final int ATTRS_0101011F_18_INDEX_8 = 8;
	public static final int ATTRS_0101011F_18_INDEX_9 = 9;
	public static final int ATTRS_0101011F_18_INDEX_10 = 10;
	public static final int ATTRS_0101011F_18_INDEX_11 = 11;
	public static final int ATTRS_0101011F_18_INDEX_12 = 12;
	public static final int ATTRS_0101011F_18_INDEX_13 = 13;
	public static final int ATTRS_0101011F_18_INDEX_14 = 14;
	public static final int ATTRS_0101011F_18_INDEX_15 = 15;
	public static final int ATTRS_0101011F_18_INDEX_16 = 16;
	/**
	 * A position constant only means something for the array it is named after. Here 2130969649
	 * sits at position 37, while in ATTRS_0101011F_18 the same id sits at position 16. Applying
	 * one array's constant to another array silently reads a different id, or throws
	 * ArrayIndexOutOfBoundsException when the other array is shorter.
	 */
	public static final int[] ATTRS_01010034_42 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968767, 2130968768, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968789, 2130968790, 2130968791, 2130968793, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130969018, 2130969138, 2130969150, 2130969154, 2130969617, 2130969649, 2130969652, 2130969683, 2130969829, 2130969838};
	public static final int ATTRS_01010034_42_INDEX_0 = 0;
	public static final int ATTRS_01010034_42_INDEX_1 = 1;
	public static final int ATTRS_01010034_42_INDEX_2 = 2;
	public static final int ATTRS_01010034_42_INDEX_3 = 3;
	public static final int ATTRS_01010034_42_INDEX_4 = 4;
	public static final int ATTRS_01010034_42_INDEX_5 = 5;
	public static final int ATTRS_01010034_42_INDEX_6 = 6;
	public static final int ATTRS_01010034_42_INDEX_7 = 7;
	public static final int ATTRS_01010034_42_INDEX_8 = 8;
	public static final int ATTRS_01010034_42_INDEX_9 = 9;
	public static final int ATTRS_01010034_42_INDEX_10 = 10;
	public static final int ATTRS_01010034_42_INDEX_11 = 11;
	public static final int ATTRS_01010034_42_INDEX_12 = 12;
	public static final int ATTRS_01010034_42_INDEX_13 = 13;
	public static final int ATTRS_01010034_42_INDEX_14 = 14;
	public static final int ATTRS_01010034_42_INDEX_15 = 15;
	public static final int ATTRS_01010034_42_INDEX_16 = 16;
	public static final int ATTRS_01010034_42_INDEX_17 = 17;
	public static final int ATTRS_01010034_42_INDEX_18 = 18;
	public static final int ATTRS_01010034_42_INDEX_19 = 19;
	public static final int ATTRS_01010034_42_INDEX_20 = 20;
	public static final int ATTRS_01010034_42_INDEX_21 = 21;
	public static final int ATTRS_01010034_42_INDEX_22 = 22;
	public static final int ATTRS_01010034_42_INDEX_23 = 23;
	public static final int ATTRS_01010034_42_INDEX_24 = 24;
	public static final int ATTRS_01010034_42_INDEX_25 = 25;
	public static final int ATTRS_01010034_42_INDEX_26 = 26;
	public static final int ATTRS_01010034_42_INDEX_27 = 27;
	public static final int ATTRS_01010034_42_INDEX_28 = 28;
	public static final int ATTRS_01010034_42_INDEX_29 = 29;
	public static final int ATTRS_01010034_42_INDEX_30 = 30;
	public static final int ATTRS_01010034_42_INDEX_31 = 31;
	public static final int ATTRS_01010034_42_INDEX_32 = 32;
	public static final int ATTRS_01010034_42_INDEX_33 = 33;
	public static final int ATTRS_01010034_42_INDEX_34 = 34;
	public static final int ATTRS_01010034_42_INDEX_35 = 35;
	public static final int ATTRS_01010034_42_INDEX_36 = 36;
	public static final int ATTRS_01010034_42_INDEX_37 = 37;
	/**
	 * The numbering jumps from 37 to 39. Position 38, which holds 2130969652, has no named
	 * constant.
	 */
	public static final int ATTRS_01010034_42_INDEX_39 = 39;
	public static final int ATTRS_01010034_42_INDEX_40 = 40;
	public static final int ATTRS_01010034_42_INDEX_41 = 41;
	/**
	 * This array shares 2130969645 and 2130969692 with ATTRS_7F0400BD_3. They sit at positions 4
	 * and 6 here and at 1 and 2 there, so the two sets of constants cannot be swapped.
	 */
	public static final int[] ATTRS_7F0400BE_7 = new int[]{2130968766, 2130968785, 2130968786, 2130968787, 2130969645, 2130969691, 2130969692};
	public static final int ATTRS_7F0400BE_7_INDEX_0 = 0;
	public static final int ATTRS_7F0400BE_7_INDEX_1 = 1;
	public static final int ATTRS_7F0400BE_7_INDEX_2 = 2;
	public static final int ATTRS_7F0400BE_7_INDEX_3 = 3;
	public static final int ATTRS_7F0400BE_7_INDEX_4 = 4;
	public static final int ATTRS_7F0400BE_7_INDEX_5 = 5;
	public static final int ATTRS_7F0400BE_7_INDEX_6 = 6;
	public static final int[] ATTRS_7F0400EC_2 = new int[]{2130968812, 2130968815};
	public static final int ATTRS_7F0400EC_2_INDEX_0 = 0;
	public static final int ATTRS_7F0400EC_2_INDEX_1 = 1;
	/**
	 * The id at position 1, 2130969363, is also the only entry of ATTRS_7F040313_1.
	 */
	public static final int[] ATTRS_7F0400ED_3 = new int[]{2130968813, 2130969363, 2130969646};
	public static final int ATTRS_7F0400ED_3_INDEX_0 = 0;
	public static final int ATTRS_7F0400ED_3_INDEX_1 = 1;
	public static final int ATTRS_7F0400ED_3_INDEX_2 = 2;
	/**
	 * Twenty ids, and constants 0 through 19 name every one of them.
	 */
	public static final int[] ATTRS_7F0400FB_20 = new int[]{2130968827, 2130968828, 2130968876, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969038, 2130969117, 2130969382, 2130969634, 2130969636, 2130969747, 2130969864, 2130969866, 2130969867, 2130969877};
	public static final int ATTRS_7F0400FB_20_INDEX_0 = 0;
	public static final int ATTRS_7F0400FB_20_INDEX_1 = 1;
	public static final int ATTRS_7F0400FB_20_INDEX_2 = 2;
	public static final int ATTRS_7F0400FB_20_INDEX_3 = 3;
	public static final int ATTRS_7F0400FB_20_INDEX_4 = 4;
	public static final int ATTRS_7F0400FB_20_INDEX_5 = 5;
	public static final int ATTRS_7F0400FB_20_INDEX_6 = 6;
	public static final int ATTRS_7F0400FB_20_INDEX_7 = 7;
	public static final int ATTRS_7F0400FB_20_INDEX_8 = 8;
	public static final int ATTRS_7F0400FB_20_INDEX_9 = 9;
	public static final int ATTRS_7F0400FB_20_INDEX_10 = 10;
	public static final int ATTRS_7F0400FB_20_INDEX_11 = 11;
	public static final int ATTRS_7F0400FB_20_INDEX_12 = 12;
	public static final int ATTRS_7F0400FB_20_INDEX_13 = 13;
	public static final int ATTRS_7F0400FB_20_INDEX_14 = 14;
	public static final int ATTRS_7F0400FB_20_INDEX_15 = 15;
	public static final int ATTRS_7F0400FB_20_INDEX_16 = 16;
	public static final int ATTRS_7F0400FB_20_INDEX_17 = 17;
	public static final int ATTRS_7F0400FB_20_INDEX_18 = 18;
	public static final int ATTRS_7F0400FB_20_INDEX_19 = 19;
	public static final int[] ATTRS_7F04028A_2 = new int[]{2130969226, 2130969227};
	public static final int ATTRS_7F04028A_2_INDEX_0 = 0;
	public static final int ATTRS_7F04028A_2_INDEX_1 = 1;
	/**
	 * This array and ATTRS_7F04007A_1 start with the same id, 2130968698, so only the length
	 * suffix tells them apart. The one-entry array is exactly the first element of this one.
	 */
	public static final int[] ATTRS_7F04007A_2 = new int[]{2130968698, 2130968699};
	public static final int ATTRS_7F04007A_2_INDEX_0 = 0;
	public static final int ATTRS_7F04007A_2_INDEX_1 = 1;
	/**
	 * Named positions here are 0 to 7, 28 to 32, 35 and 36. Positions 8 to 27 hold the consecutive
	 * run 2130969046 to 2130969065, and positions 33 and 34 hold 2130969649 and 2130969652. None
	 * of these has a constant.
	 */
	public static final int[] ATTRS_0101000E_37 = new int[]{16842766, 2130968678, 2130968679, 2130968712, 2130969005, 2130969018, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969138, 2130969148, 2130969381, 2130969583, 2130969617, 2130969649, 2130969652, 2130969683, 2130969907};
	public static final int ATTRS_0101000E_37_INDEX_0 = 0;
	public static final int ATTRS_0101000E_37_INDEX_1 = 1;
	public static final int ATTRS_0101000E_37_INDEX_2 = 2;
	public static final int ATTRS_0101000E_37_INDEX_3 = 3;
	public static final int ATTRS_0101000E_37_INDEX_4 = 4;
	public static final int ATTRS_0101000E_37_INDEX_5 = 5;
	public static final int ATTRS_0101000E_37_INDEX_6 = 6;
	public static final int ATTRS_0101000E_37_INDEX_7 = 7;
	public static final int ATTRS_0101000E_37_INDEX_28 = 28;
	public static final int ATTRS_0101000E_37_INDEX_29 = 29;
	public static final int ATTRS_0101000E_37_INDEX_30 = 30;
	public static final int ATTRS_0101000E_37_INDEX_31 = 31;
	public static final int ATTRS_0101000E_37_INDEX_32 = 32;
	public static final int ATTRS_0101000E_37_INDEX_35 = 35;
	public static final int ATTRS_0101000E_37_INDEX_36 = 36;
	public static final int[] ATTRS_7F04007A_1 = new int[]{2130968698};
	public static final int ATTRS_7F04007A_1_INDEX_0 = 0;
	/**
	 * Only two positions are named. Position 0 holds 16842927, the id the array is named after,
	 * and position 9 holds 2130969202.
	 */
	public static final int[] ATTRS_010100AF_11 = new int[]{16842927, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969202, 2130969307};
	public static final int ATTRS_010100AF_11_INDEX_0 = 0;
	public static final int ATTRS_010100AF_11_INDEX_9 = 9;
	/**
	 * Three ids with a constant for each position.
	 */
	public static final int[] ATTRS_01010109_3 = new int[]{16843017, 16843264, 2130969118};
	public static final int ATTRS_01010109_3_INDEX_0 = 0;
	public static final int ATTRS_01010109_3_INDEX_1 = 1;
	public static final int ATTRS_01010109_3_INDEX_2 = 2;
	public static final int[] ATTRS_01010220_1 = new int[]{16843296};
	public static final int ATTRS_01010220_1_INDEX_0 = 0;
	/**
	 * This is the third array whose first id is 16842964. It is told apart from the 8-entry and
	 * 23-entry arrays only by its length. Positions 17 and 18 hold 2130969649 and 2130969652 and
	 * have no constants.
	 */
	public static final int[] ATTRS_010100D4_21 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968678, 2130968679, 2130968885, 2130969005, 2130969149, 2130969151, 2130969152, 2130969153, 2130969155, 2130969156, 2130969617, 2130969649, 2130969652, 2130969748, 2130969749};
	public static final int ATTRS_010100D4_21_INDEX_0 = 0;
	public static final int ATTRS_010100D4_21_INDEX_1 = 1;
	public static final int ATTRS_010100D4_21_INDEX_2 = 2;
	public static final int ATTRS_010100D4_21_INDEX_3 = 3;
	public static final int ATTRS_010100D4_21_INDEX_4 = 4;
	public static final int ATTRS_010100D4_21_INDEX_5 = 5;
	public static final int ATTRS_010100D4_21_INDEX_6 = 6;
	public static final int ATTRS_010100D4_21_INDEX_7 = 7;
	public static final int ATTRS_010100D4_21_INDEX_8 = 8;
	public static final int ATTRS_010100D4_21_INDEX_9 = 9;
	public static final int ATTRS_010100D4_21_INDEX_10 = 10;
	public static final int ATTRS_010100D4_21_INDEX_11 = 11;
	public static final int ATTRS_010100D4_21_INDEX_12 = 12;
	public static final int ATTRS_010100D4_21_INDEX_13 = 13;
	public static final int ATTRS_010100D4_21_INDEX_14 = 14;
	public static final int ATTRS_010100D4_21_INDEX_15 = 15;
	public static final int ATTRS_010100D4_21_INDEX_16 = 16;
	/**
	 * The numbering skips from 16 to 19.
	 */
	public static final int ATTRS_010100D4_21_INDEX_19 = 19;
	public static final int ATTRS_010100D4_21_INDEX_20 = 20;
	/**
	 * All three constants are in use. Compare ATTRS_7F0400BE_7, where two of these ids appear at
	 * different positions.
	 */
	public static final int[] ATTRS_7F0400BD_3 = new int[]{2130968765, 2130969645, 2130969692};
	public static final int ATTRS_7F0400BD_3_INDEX_0 = 0;
	public static final int ATTRS_7F0400BD_3_INDEX_1 = 1;
	public static final int ATTRS_7F0400BD_3_INDEX_2 = 2;
	/**
	 * Positions 1 to 4 and 6 to 9 are named. Position 0 holds 16843277, the id in the array's
	 * name, and position 5 holds 2130969514; neither has a constant.
	 */
	public static final int[] ATTRS_0101020D_10 = new int[]{16843277, 2130968945, 2130968946, 2130968947, 2130968948, 2130969514, 2130969603, 2130969940, 2130969941, 2130969942};
	public static final int ATTRS_0101020D_10_INDEX_1 = 1;
	public static final int ATTRS_0101020D_10_INDEX_2 = 2;
	public static final int ATTRS_0101020D_10_INDEX_3 = 3;
	public static final int ATTRS_0101020D_10_INDEX_4 = 4;
	public static final int ATTRS_0101020D_10_INDEX_6 = 6;
	public static final int ATTRS_0101020D_10_INDEX_7 = 7;
	public static final int ATTRS_0101020D_10_INDEX_8 = 8;
	public static final int ATTRS_0101020D_10_INDEX_9 = 9;
	/**
	 * The first four ids, 16843191 to 16843194, are the same values found at positions 1 to 4 of
	 * ATTRS_010100D4_21. The identical constant values 0 to 3 here therefore point at different
	 * ids than they would there.
	 */
	public static final int[] ATTRS_010101B7_10 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969184, 2130969195, 2130969196, 2130969203, 2130969204, 2130969208};
	public static final int ATTRS_010101B7_10_INDEX_0 = 0;
	public static final int ATTRS_010101B7_10_INDEX_1 = 1;
	public static final int ATTRS_010101B7_10_INDEX_2 = 2;
	public static final int ATTRS_010101B7_10_INDEX_3 = 3;
	public static final int ATTRS_010101B7_10_INDEX_4 = 4;
	public static final int ATTRS_010101B7_10_INDEX_5 = 5;
	public static final int ATTRS_010101B7_10_INDEX_6 = 6;
	public static final int ATTRS_010101B7_10_INDEX_7 = 7;
	public static final int ATTRS_010101B7_10_INDEX_8 = 8;
	public static final int ATTRS_010101B7_10_INDEX_9 = 9;
	/**
	 * Two ids, one at each named position.
	 */
	public static final int[] ATTRS_7F0400A6_2 = new int[]{2130968742, 2130969908};
	public static final int ATTRS_7F0400A6_2_INDEX_0 = 0;
	public static final int ATTRS_7F0400A6_2_INDEX_1 = 1;
	/**
	 * This array holds the same two ids in the same order as ATTRS_7F0400A6_2, but it is a
	 * separate array object. Comparing the two with == gives false, while Arrays.equals gives
	 * true. Writing into one leaves the other unchanged.
	 */
	public static final int[] ATTRS_7F0400A6_2_ALT = new int[]{2130968742, 2130969908};
	public static final int ATTRS_7F0400A6_2_ALT_INDEX_0 = 0;
	public static final int ATTRS_7F0400A6_2_ALT_INDEX_1 = 1;
	/**
	 * The array consists only of 2130969649 and 2130969652, two ids that also appear together, in
	 * this order and side by side, in many of the larger arrays.
	 */
	public static final int[] ATTRS_7F040431_2 = new int[]{2130969649, 2130969652};
	public static final int ATTRS_7F040431_2_INDEX_0 = 0;
	public static final int ATTRS_7F040431_2_INDEX_1 = 1;
	/**
	 * The last two entries, 16844159 and 2130969304, also end ATTRS_01010034_0101057F. Only the
	 * first id differs between the two arrays.
	 */
	public static final int[] ATTRS_010104B6_3 = new int[]{16843958, 16844159, 2130969304};
	public static final int ATTRS_010104B6_3_INDEX_0 = 0;
	public static final int ATTRS_010104B6_3_INDEX_1 = 1;
	public static final int ATTRS_010104B6_3_INDEX_2 = 2;
	/**
	 * The second hex group in this name is not a length. 0x0101057F is 16844159, the array's
	 * second id, and the array actually holds three entries. A trailing group in a name cannot be
	 * assumed to be a count.
	 */
	public static final int[] ATTRS_01010034_0101057F = new int[]{16842804, 16844159, 2130969304};
	public static final int ATTRS_01010034_0101057F_INDEX_0 = 0;
	public static final int ATTRS_01010034_0101057F_INDEX_1 = 1;
	public static final int ATTRS_01010034_0101057F_INDEX_2 = 2;
	/**
	 * Three ids, each with a named position.
	 */
	public static final int[] ATTRS_7F0403A4_3 = new int[]{2130969508, 2130969753, 2130969865};
	public static final int ATTRS_7F0403A4_3_INDEX_0 = 0;
	public static final int ATTRS_7F0403A4_3_INDEX_1 = 1;
	public static final int ATTRS_7F0403A4_3_INDEX_2 = 2;
	/**
	 * Named positions stop at 20. Positions 21 and 22 hold 2130969649 and 2130969652 and have no
	 * constants.
	 */
	public static final int[] ATTRS_010100D4_23 = new int[]{16842964, 16842973, 16843039, 2130969005, 2130969130, 2130969182, 2130969186, 2130969188, 2130969189, 2130969190, 2130969191, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969205, 2130969208, 2130969417, 2130969649, 2130969652};
	public static final int ATTRS_010100D4_23_INDEX_0 = 0;
	public static final int ATTRS_010100D4_23_INDEX_1 = 1;
	public static final int ATTRS_010100D4_23_INDEX_2 = 2;
	public static final int ATTRS_010100D4_23_INDEX_3 = 3;
	public static final int ATTRS_010100D4_23_INDEX_4 = 4;
	public static final int ATTRS_010100D4_23_INDEX_5 = 5;
	public static final int ATTRS_010100D4_23_INDEX_6 = 6;
	public static final int ATTRS_010100D4_23_INDEX_7 = 7;
	public static final int ATTRS_010100D4_23_INDEX_8 = 8;
	public static final int ATTRS_010100D4_23_INDEX_9 = 9;
	public static final int ATTRS_010100D4_23_INDEX_10 = 10;
	public static final int ATTRS_010100D4_23_INDEX_11 = 11;
	public static final int ATTRS_010100D4_23_INDEX_12 = 12;
	public static final int ATTRS_010100D4_23_INDEX_13 = 13;
	public static final int ATTRS_010100D4_23_INDEX_14 = 14;
	public static final int ATTRS_010100D4_23_INDEX_15 = 15;
	public static final int ATTRS_010100D4_23_INDEX_16 = 16;
	public static final int ATTRS_010100D4_23_INDEX_17 = 17;
	public static final int ATTRS_010100D4_23_INDEX_18 = 18;
	public static final int ATTRS_010100D4_23_INDEX_19 = 19;
	public static final int ATTRS_010100D4_23_INDEX_20 = 20;
	/**
	 * In a one-entry array, index 0 is the only valid position; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] ATTRS_7F040313_1 = new int[]{2130969363};
	public static final int ATTRS_7F040313_1_INDEX_0 = 0;
	public static final int[] ATTRS_7F04025B_1 = new int[]{2130969179};
	public static final int ATTRS_7F04025B_1_INDEX_0 = 0;
	public static final int[] ATTRS_7F040081_1 = new int[]{2130968705};
	public static final int ATTRS_7F040081_1_INDEX_0 = 0;
	/**
	 * The ids are consecutive except for a gap after 2130968884. As a result, 2130968886 sits at
	 * position 5 and not 6, so a position cannot be worked out by subtracting the first id.
	 */
	public static final int[] ATTRS_7F040130_10 = new int[]{2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890};
	public static final int ATTRS_7F040130_10_INDEX_0 = 0;
	public static final int ATTRS_7F040130_10_INDEX_1 = 1;
	public static final int ATTRS_7F040130_10_INDEX_2 = 2;
	public static final int ATTRS_7F040130_10_INDEX_3 = 3;
	public static final int ATTRS_7F040130_10_INDEX_4 = 4;
	public static final int ATTRS_7F040130_10_INDEX_5 = 5;
	public static final int ATTRS_7F040130_10_INDEX_6 = 6;
	public static final int ATTRS_7F040130_10_INDEX_7 = 7;
	public static final int ATTRS_7F040130_10_INDEX_8 = 8;
	public static final int ATTRS_7F040130_10_INDEX_9 = 9;
	/**
	 * This array begins with 16843039, like ATTRS_0101011F_18, and differs from it in length and
	 * in every later entry.
	 */
	public static final int[] ATTRS_0101011F_8 = new int[]{16843039, 2130968617, 2130968636, 2130968675, 2130968678, 2130968679, 2130969005, 2130969376};
	public static final int ATTRS_0101011F_8_INDEX_0 = 0;
	public static final int ATTRS_0101011F_8_INDEX_1 = 1;
	public static final int ATTRS_0101011F_8_INDEX_2 = 2;
	public static final int ATTRS_0101011F_8_INDEX_3 = 3;
	public static final int ATTRS_0101011F_8_INDEX_4 = 4;
	public static final int ATTRS_0101011F_8_INDEX_5 = 5;
	public static final int ATTRS_0101011F_8_INDEX_6 = 6;
	public static final int ATTRS_0101011F_8_INDEX_7 = 7;
	/**
	 * Three ids, each with a named position.
	 */
	public static final int[] ATTRS_01010002_3 = new int[]{16842754, 16842994, 16843087};
	public static final int ATTRS_01010002_3_INDEX_0 = 0;
	public static final int ATTRS_01010002_3_INDEX_1 = 1;
	public static final int ATTRS_01010002_3_INDEX_2 = 2;
	/**
	 * The ids run without gaps from 2130969767 to 2130969789 and then continue at 2130969791.
	 * Position 23 therefore holds 2130969791, and subtracting the first id from an id is off by
	 * one from that point on.
	 */
	public static final int[] ATTRS_7F0404A7_26 = new int[]{2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969791, 2130969792, 2130969793};
	public static final int ATTRS_7F0404A7_26_INDEX_0 = 0;
	public static final int ATTRS_7F0404A7_26_INDEX_1 = 1;
	public static final int ATTRS_7F0404A7_26_INDEX_2 = 2;
	public static final int ATTRS_7F0404A7_26_INDEX_3 = 3;
	public static final int ATTRS_7F0404A7_26_INDEX_4 = 4;
	public static final int ATTRS_7F0404A7_26_INDEX_5 = 5;
	public static final int ATTRS_7F0404A7_26_INDEX_6 = 6;
	public static final int ATTRS_7F0404A7_26_INDEX_7 = 7;
	public static final int ATTRS_7F0404A7_26_INDEX_8 = 8;
	public static final int ATTRS_7F0404A7_26_INDEX_9 = 9;
	public static final int ATTRS_7F0404A7_26_INDEX_10 = 10;
	public static final int ATTRS_7F0404A7_26_INDEX_11 = 11;
	public static final int ATTRS_7F0404A7_26_INDEX_12 = 12;
	public static final int ATTRS_7F0404A7_26_INDEX_13 = 13;
	public static final int ATTRS_7F0404A7_26_INDEX_14 = 14;
	public static final int ATTRS_7F0404A7_26_INDEX_15 = 15;
	public static final int ATTRS_7F0404A7_26_INDEX_16 = 16;
	public static final int ATTRS_7F0404A7_26_INDEX_17 = 17;
	public static final int ATTRS_7F0404A7_26_INDEX_18 = 18;
	public static final int ATTRS_7F0404A7_26_INDEX_19 = 19;
	public static final int ATTRS_7F0404A7_26_INDEX_20 = 20;
	public static final int ATTRS_7F0404A7_26_INDEX_21 = 21;
	public static final int ATTRS_7F0404A7_26_INDEX_22 = 22;
	public static final int ATTRS_7F0404A7_26_INDEX_23 = 23;
	public static final int ATTRS_7F0404A7_26_INDEX_24 = 24;
	public static final int ATTRS_7F0404A7_26_INDEX_25 = 25;
	/**
	 * Positions 11, 13 and 15 have no constants. They hold 16844165, 2130969115 and 2130969833.
	 */
	public static final int[] ATTRS_01010095_16 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969104, 2130969115, 2130969798, 2130969833};
	public static final int ATTRS_01010095_16_INDEX_0 = 0;
	public static final int ATTRS_01010095_16_INDEX_1 = 1;
	public static final int ATTRS_01010095_16_INDEX_2 = 2;
	public static final int ATTRS_01010095_16_INDEX_3 = 3;
	public static final int ATTRS_01010095_16_INDEX_4 = 4;
	public static final int ATTRS_01010095_16_INDEX_5 = 5;
	public static final int ATTRS_01010095_16_INDEX_6 = 6;
	public static final int ATTRS_01010095_16_INDEX_7 = 7;
	public static final int ATTRS_01010095_16_INDEX_8 = 8;
	public static final int ATTRS_01010095_16_INDEX_9 = 9;
	public static final int ATTRS_01010095_16_INDEX_10 = 10;
	public static final int ATTRS_01010095_16_INDEX_12 = 12;
	public static final int ATTRS_01010095_16_INDEX_14 = 14;
	/**
	 * One id, readable only at position 0.
	 */
	public static final int[] ATTRS_7F0404E7_1 = new int[]{2130969831};
	public static final int ATTRS_7F0404E7_1_INDEX_0 = 0;
	/**
	 * This is the largest table, with 65 ids, and its first id matches ATTRS_0101000E_37.
	 * Positions 55 and 56 hold 2130969649 and 2130969652 and have no constants. Every other
	 * position from 0 to 64 is named.
	 */
	public static final int[] ATTRS_0101000E_65 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969028, 2130969132, 2130969133, 2130969134, 2130969135, 2130969141, 2130969142, 2130969143, 2130969144, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969570, 2130969571, 2130969572, 2130969579, 2130969580, 2130969581, 2130969649, 2130969652, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969757, 2130969758, 2130969759};
	public static final int ATTRS_0101000E_65_INDEX_0 = 0;
	public static final int ATTRS_0101000E_65_INDEX_1 = 1;
	public static final int ATTRS_0101000E_65_INDEX_2 = 2;
	public static final int ATTRS_0101000E_65_INDEX_3 = 3;
	public static final int ATTRS_0101000E_65_INDEX_4 = 4;
	public static final int ATTRS_0101000E_65_INDEX_5 = 5;
	public static final int ATTRS_0101000E_65_INDEX_6 = 6;
	public static final int ATTRS_0101000E_65_INDEX_7 = 7;
	public static final int ATTRS_0101000E_65_INDEX_8 = 8;
	public static final int ATTRS_0101000E_65_INDEX_9 = 9;
	public static final int ATTRS_0101000E_65_INDEX_10 = 10;
	public static final int ATTRS_0101000E_65_INDEX_11 = 11;
	public static final int ATTRS_0101000E_65_INDEX_12 = 12;
	public static final int ATTRS_0101000E_65_INDEX_13 = 13;
	public static final int ATTRS_0101000E_65_INDEX_14 = 14;
	public static final int ATTRS_0101000E_65_INDEX_15 = 15;
	public static final int ATTRS_0101000E_65_INDEX_16 = 16;
	public static final int ATTRS_0101000E_65_INDEX_17 = 17;
	public static final int ATTRS_0101000E_65_INDEX_18 = 18;
	public static final int ATTRS_0101000E_65_INDEX_19 = 19;
	public static final int ATTRS_0101000E_65_INDEX_20 = 20;
	public static final int ATTRS_0101000E_65_INDEX_21 = 21;
	public static final int ATTRS_0101000E_65_INDEX_22 = 22;
	public static final int ATTRS_0101000E_65_INDEX_23 = 23;
	public static final int ATTRS_0101000E_65_INDEX_24 = 24;
	public static final int ATTRS_0101000E_65_INDEX_25 = 25;
	public static final int ATTRS_0101000E_65_INDEX_26 = 26;
	public static final int ATTRS_0101000E_65_INDEX_27 = 27;
	public static final int ATTRS_0101000E_65_INDEX_28 = 28;
	public static final int ATTRS_0101000E_65_INDEX_29 = 29;
	public static final int ATTRS_0101000E_65_INDEX_30 = 30;
	public static final int ATTRS_0101000E_65_INDEX_31 = 31;
	public static final int ATTRS_0101000E_65_INDEX_32 = 32;
	public static final int ATTRS_0101000E_65_INDEX_33 = 33;
	public static final int ATTRS_0101000E_65_INDEX_34 = 34;
	public static final int ATTRS_0101000E_65_INDEX_35 = 35;
	public static final int ATTRS_0101000E_65_INDEX_36 = 36;
	public static final int ATTRS_0101000E_65_INDEX_37 = 37;
	public static final int ATTRS_0101000E_65_INDEX_38 = 38;
	public static final int ATTRS_0101000E_65_INDEX_39 = 39;
	public static final int ATTRS_0101000E_65_INDEX_40 = 40;
	public static final int ATTRS_0101000E_65_INDEX_41 = 41;
	public static final int ATTRS_0101000E_65_INDEX_42 = 42;
	public static final int ATTRS_0101000E_65_INDEX_43 = 43;
	public static final int ATTRS_0101000E_65_INDEX_44 = 44;
	public static final int ATTRS_0101000E_65_INDEX_45 = 45;
	public static final int ATTRS_0101000E_65_INDEX_46 = 46;
	public static final int ATTRS_0101000E_65_INDEX_47 = 47;
	public static final int ATTRS_0101000E_65_INDEX_48 = 48;
	public static final int ATTRS_0101000E_65_INDEX_49 = 49;
	public static final int ATTRS_0101000E_65_INDEX_50 = 50;
	public static final int ATTRS_0101000E_65_INDEX_51 = 51;
	public static final int ATTRS_0101000E_65_INDEX_52 = 52;
	public static final int ATTRS_0101000E_65_INDEX_53 = 53;
	public static final int ATTRS_0101000E_65_INDEX_54 = 54;
	/**
	 * The numbering jumps from 54 to 57.
	 */
	public static final int ATTRS_0101000E_65_INDEX_57 = 57;
	public static final int ATTRS_0101000E_65_INDEX_58 = 58;
	public static final int ATTRS_0101000E_65_INDEX_59 = 59;
	public static final int ATTRS_0101000E_65_INDEX_60 = 60;
	public static final int ATTRS_0101000E_65_INDEX_61 = 61;
	public static final int ATTRS_0101000E_65_INDEX_62 = 62;
	public static final int ATTRS_0101000E_65_INDEX_63 = 63;
	public static final int ATTRS_0101000E_65_INDEX_64 = 64;
	/**
	 * Like ATTRS_01010034_0101057F, this name uses the second id and not a count: 0x7F0401B8 is
	 * 2130969016. It is the third array here starting with 16842804.
	 */
	public static final int[] ATTRS_01010034_7F0401B8 = new int[]{16842804, 2130969016, 2130969017};
	/**
	 * Position constants 0 through 2 cover the whole array.
	 */
	public static final int ATTRS_01010034_7F0401B8_INDEX_0 = 0;
	public static final int ATTRS_01010034_7F0401B8_INDEX_1 = 1;
	public static final int ATTRS_01010034_7F0401B8_INDEX_2 = 2;
}
