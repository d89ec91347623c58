/*
 * Holds fixed tables of int IDs as public static arrays, each kept in strictly ascending order,
 * plus int constants that give offsets into those tables. Each offset constant's name is its
 * table's name followed by INDEX_n, and its value is n. For example,
 * ATTRS_01010034_7F030396[ATTRS_01010034_7F030396_INDEX_31] is 2130903226. The offset constants
 * appear interleaved across tables rather than grouped, and the arrays follow them at the end.
 * Nothing here runs code or changes state, so no call order matters.
 */
package app.resources.ids;

/**
 * Every INDEX constant is a static final int set from a literal, which makes it a compile-time
 * constant that javac copies into each class that reads it. Changing one here only takes effect in
 * a caller once that caller is recompiled as well. The arrays are not compile-time constants, so
 * readers always reach them through this class at run time.
 */
public final class ResourceIds {
  /**
   * Offset 5 in ATTRS_7F03004D_7F03025F selects 2130903491. Counting from 2130903117 at offset 0,
   * the entries run 2130903351, 2130903485, 2130903488, 2130903490 and then 2130903491. Offsets
   * count positions, not differences between values.
   */
  public static final int ATTRS_7F03004D_7F03025F_INDEX_5 = 5;
  public static final int ATTRS_01010034_7F030396_INDEX_31 = 31;
  public static final int ATTRS_7F0301CE_7F030221_INDEX_0 = 0;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_4 = 4;
  public static final int ATTRS_01010095_7F030395_INDEX_9 = 9;
  /**
   * ATTRS_0101000E_7F030354 has 63 entries, so its valid offsets run from 0 to 62. This constant
   * and its neighbours up to INDEX_62 sit near the top of that range. If entries were removed from
   * the array without renumbering, these offsets would run past the end and throw
   * ArrayIndexOutOfBoundsException when used.
   */
  public static final int ATTRS_0101000E_7F030354_INDEX_45 = 45;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_6 = 6;
  public static final int ATTRS_01010034_7F030396_INDEX_32 = 32;
  public static final int ATTRS_7F0301CE_7F030221_INDEX_1 = 1;
  /**
   * ATTRS_7F03007F_7F0303D3 and ATTRS_7F03007F_7F0303D3_SECOND hold the same two values in the
   * same order. So offset 0 here and SECOND_INDEX_0 further down both select 2130903167. They are
   * still two separate array objects, and each keeps its own pair of offset constants.
   */
  public static final int ATTRS_7F03007F_7F0303D3_INDEX_0 = 0;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_5 = 5;
  public static final int ATTRS_01010095_7F030395_INDEX_10 = 10;
  public static final int ATTRS_0101000E_7F030354_INDEX_46 = 46;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_7 = 7;
  public static final int ATTRS_01010034_7F030396_INDEX_33 = 33;
  public static final int ATTRS_7F03007F_7F0303D3_INDEX_1 = 1;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_6 = 6;
  public static final int ATTRS_01010095_7F030395_INDEX_12 = 12;
  public static final int ATTRS_0101000E_7F030354_INDEX_47 = 47;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_8 = 8;
  public static final int ATTRS_01010034_7F030396_INDEX_34 = 34;
  /**
   * ATTRS_01010109_7F030185 has three entries. Offsets 0, 1 and 2 select 16843017, 16843264 and
   * 2130903429 in that order.
   */
  public static final int ATTRS_01010109_7F030185_INDEX_0 = 0;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_7 = 7;
  public static final int ATTRS_01010095_7F030395_INDEX_14 = 14;
  public static final int ATTRS_0101000E_7F030354_INDEX_48 = 48;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_9 = 9;
  public static final int ATTRS_01010034_7F030396_INDEX_35 = 35;
  public static final int ATTRS_01010109_7F030185_INDEX_1 = 1;
  public static final int ATTRS_7F03007F_7F0303D3_SECOND_INDEX_0 = 0;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_8 = 8;
  public static final int ATTRS_0101000E_7F030354_INDEX_49 = 49;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_10 = 10;
  public static final int ATTRS_01010034_7F030396_INDEX_36 = 36;
  public static final int ATTRS_01010109_7F030185_INDEX_2 = 2;
  public static final int ATTRS_7F03007F_7F0303D3_SECOND_INDEX_1 = 1;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_9 = 9;
  /**
   * A single-entry table such as ATTRS_7F030393 is named after its one value alone, with no second
   * hexadecimal part. Its only valid offset is 0.
   */
  public static final int ATTRS_7F030393_INDEX_0 = 0;
  public static final int ATTRS_0101000E_7F030354_INDEX_50 = 50;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_11 = 11;
  public static final int ATTRS_01010034_7F030396_INDEX_37 = 37;
  public static final int ATTRS_0101000E_7F030354_INDEX_51 = 51;
  public static final int ATTRS_01010034_7F030396_INDEX_39 = 39;
  public static final int ATTRS_01010220_INDEX_0 = 0;
  /**
   * The two values in ATTRS_7F0302FC_7F0302FF, 2130903804 and 2130903807, also occur in several
   * larger tables, each time at a different position. In ATTRS_01010034_7F030396 they sit at
   * offsets 37 and 38. An offset therefore only selects the intended value in the table named by
   * its own prefix.
   */
  public static final int ATTRS_7F0302FC_7F0302FF_INDEX_0 = 0;
  public static final int ATTRS_0101011F_7F030255_INDEX_0 = 0;
  public static final int ATTRS_0101000E_7F030354_INDEX_0 = 0;
  public static final int ATTRS_0101000E_7F030354_INDEX_52 = 52;
  /**
   * ATTRS_01010440_7F0302FF has 13 entries, and constants are defined here for offsets 0 to 11.
   * Offset 0 selects 16843840, the smallest entry, and offset 11 selects 2130903804.
   */
  public static final int ATTRS_01010440_7F0302FF_INDEX_0 = 0;
  public static final int ATTRS_01010034_7F030396_INDEX_40 = 40;
  public static final int ATTRS_7F0302FC_7F0302FF_INDEX_1 = 1;
  public static final int ATTRS_0101011F_7F030255_INDEX_1 = 1;
  public static final int ATTRS_0101000E_7F030354_INDEX_1 = 1;
  public static final int ATTRS_0101000E_7F030354_INDEX_55 = 55;
  public static final int ATTRS_01010440_7F0302FF_INDEX_1 = 1;
  public static final int ATTRS_01010034_7F030396_INDEX_41 = 41;
  /**
   * ATTRS_010100D4_7F03034B has 21 entries. Offsets 0 to 16, 19 and 20 have constants; INDEX_19
   * selects 2130903882 and INDEX_20 selects 2130903883, the table's last entry.
   */
  public static final int ATTRS_010100D4_7F03034B_INDEX_0 = 0;
  public static final int ATTRS_0101011F_7F030255_INDEX_2 = 2;
  public static final int ATTRS_0101000E_7F030354_INDEX_2 = 2;
  public static final int ATTRS_0101000E_7F030354_INDEX_56 = 56;
  public static final int ATTRS_01010440_7F0302FF_INDEX_2 = 2;
  public static final int ATTRS_010100D4_7F03034B_INDEX_1 = 1;
  /**
   * ATTRS_010104B6_7F030220 and ATTRS_01010034_7F030220 differ only in their first entry. Both end
   * with 16844159 and 2130903584, so offsets 1 and 2 select the same values in either table.
   */
  public static final int ATTRS_010104B6_7F030220_INDEX_0 = 0;
  public static final int ATTRS_0101011F_7F030255_INDEX_3 = 3;
  public static final int ATTRS_0101000E_7F030354_INDEX_3 = 3;
  public static final int ATTRS_0101000E_7F030354_INDEX_57 = 57;
  public static final int ATTRS_01010440_7F0302FF_INDEX_3 = 3;
  public static final int ATTRS_7F03008C_7F03032D_INDEX_0 = 0;
  public static final int ATTRS_010100D4_7F03034B_INDEX_2 = 2;
  public static final int ATTRS_010104B6_7F030220_INDEX_1 = 1;
  public static final int ATTRS_0101011F_7F030255_INDEX_4 = 4;
  public static final int ATTRS_0101000E_7F030354_INDEX_4 = 4;
  public static final int ATTRS_0101000E_7F030354_INDEX_58 = 58;
  public static final int ATTRS_01010440_7F0302FF_INDEX_4 = 4;
  public static final int ATTRS_7F03008C_7F03032D_INDEX_1 = 1;
  public static final int ATTRS_010100D4_7F03034B_INDEX_3 = 3;
  public static final int ATTRS_010104B6_7F030220_INDEX_2 = 2;
  public static final int ATTRS_0101011F_7F030255_INDEX_5 = 5;
  public static final int ATTRS_0101000E_7F030354_INDEX_5 = 5;
  public static final int ATTRS_0101000E_7F030354_INDEX_59 = 59;
  public static final int ATTRS_01010440_7F0302FF_INDEX_5 = 5;
  public static final int ATTRS_7F03008C_7F03032D_INDEX_2 = 2;
  public static final int ATTRS_010100D4_7F03034B_INDEX_4 = 4;
  public static final int ATTRS_0101011F_7F030255_INDEX_6 = 6;
  public static final int ATTRS_0101000E_7F030354_INDEX_6 = 6;
  public static final int ATTRS_0101000E_7F030354_INDEX_60 = 60;
  public static final int ATTRS_01010440_7F0302FF_INDEX_6 = 6;
  public static final int ATTRS_7F03008C_7F03032D_INDEX_3 = 3;
  public static final int ATTRS_010100D4_7F03034B_INDEX_5 = 5;
  public static final int ATTRS_01010034_7F030220_INDEX_0 = 0;
  public static final int ATTRS_0101011F_7F030255_INDEX_7 = 7;
  public static final int ATTRS_0101000E_7F030354_INDEX_7 = 7;
  public static final int ATTRS_0101000E_7F030354_INDEX_61 = 61;
  public static final int ATTRS_01010440_7F0302FF_INDEX_7 = 7;
  public static final int ATTRS_7F03008C_7F03032D_INDEX_4 = 4;
  public static final int ATTRS_010100D4_7F03034B_INDEX_6 = 6;
  public static final int ATTRS_01010034_7F030220_INDEX_1 = 1;
  public static final int ATTRS_0101000E_7F030354_INDEX_8 = 8;
  public static final int ATTRS_0101000E_7F030354_INDEX_62 = 62;
  public static final int ATTRS_01010440_7F0302FF_INDEX_8 = 8;
  public static final int ATTRS_7F03008C_7F03032D_INDEX_5 = 5;
  public static final int ATTRS_010100D4_7F03034B_INDEX_7 = 7;
  public static final int ATTRS_01010034_7F030220_INDEX_2 = 2;
  /**
   * ATTRS_7F03035A_7F030374 has 26 entries starting at 2130903898. Offsets 0 to 22 select
   * 2130903898 to 2130903920 one by one, but the run then skips 2130903921. So offset 23 selects
   * 2130903922, and an offset cannot be worked out by subtracting the first value.
   */
  public static final int ATTRS_7F03035A_7F030374_INDEX_0 = 0;
  public static final int ATTRS_0101000E_7F030354_INDEX_9 = 9;
  public static final int ATTRS_01010440_7F0302FF_INDEX_9 = 9;
  public static final int ATTRS_7F03008C_7F03032D_INDEX_6 = 6;
  public static final int ATTRS_010100D4_7F03034B_INDEX_8 = 8;
  public static final int ATTRS_7F03035A_7F030374_INDEX_1 = 1;
  public static final int ATTRS_0101000E_7F030354_INDEX_10 = 10;
  /**
   * ATTRS_01010034_7F030143 starts with 16842804, the same first value as ATTRS_01010034_7F030396
   * and ATTRS_01010034_7F030220. Tables whose names share a first hexadecimal part share their
   * smallest entry.
   */
  public static final int ATTRS_01010034_7F030143_INDEX_0 = 0;
  public static final int ATTRS_01010440_7F0302FF_INDEX_10 = 10;
  public static final int ATTRS_010100D4_7F03034B_INDEX_9 = 9;
  public static final int ATTRS_7F030282_INDEX_0 = 0;
  public static final int ATTRS_7F03035A_7F030374_INDEX_2 = 2;
  public static final int ATTRS_0101000E_7F030354_INDEX_11 = 11;
  public static final int ATTRS_01010034_7F030143_INDEX_1 = 1;
  public static final int ATTRS_01010440_7F0302FF_INDEX_11 = 11;
  /**
   * ATTRS_7F0300B0_7F0300B3 holds two entries: offset 0 selects 2130903216 and offset 1 selects
   * 2130903219.
   */
  public static final int ATTRS_7F0300B0_7F0300B3_INDEX_0 = 0;
  public static final int ATTRS_010100D4_7F03034B_INDEX_10 = 10;
  public static final int ATTRS_7F03035A_7F030374_INDEX_3 = 3;
  public static final int ATTRS_0101000E_7F030354_INDEX_12 = 12;
  public static final int ATTRS_01010034_7F030143_INDEX_2 = 2;
  public static final int ATTRS_7F0300B0_7F0300B3_INDEX_1 = 1;
  public static final int ATTRS_010100D4_7F03034B_INDEX_11 = 11;
  /**
   * ATTRS_010100D4_7F0302FF has 23 entries, and constants are defined here for offsets 0 to 20.
   * INDEX_20 selects 2130903647; the last two entries, 2130903804 and 2130903807, sit at offsets
   * 21 and 22.
   */
  public static final int ATTRS_010100D4_7F0302FF_INDEX_0 = 0;
  public static final int ATTRS_7F03035A_7F030374_INDEX_4 = 4;
  public static final int ATTRS_0101000E_7F030354_INDEX_13 = 13;
  public static final int ATTRS_01010034_7F030396_INDEX_0 = 0;
  public static final int ATTRS_010100D4_7F03034B_INDEX_12 = 12;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_1 = 1;
  public static final int ATTRS_7F03035A_7F030374_INDEX_5 = 5;
  public static final int ATTRS_0101000E_7F030354_INDEX_14 = 14;
  public static final int ATTRS_01010034_7F030396_INDEX_1 = 1;
  /**
   * ATTRS_7F0300B1_7F0302FB has three entries. Its middle value, 2130903631 at offset 1, is also
   * the only entry of ATTRS_7F03024F.
   */
  public static final int ATTRS_7F0300B1_7F0302FB_INDEX_0 = 0;
  public static final int ATTRS_010100D4_7F03034B_INDEX_13 = 13;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_2 = 2;
  public static final int ATTRS_7F03035A_7F030374_INDEX_6 = 6;
  public static final int ATTRS_0101000E_7F030354_INDEX_15 = 15;
  public static final int ATTRS_01010034_7F030396_INDEX_2 = 2;
  public static final int ATTRS_7F0300B1_7F0302FB_INDEX_1 = 1;
  public static final int ATTRS_010100D4_7F03034B_INDEX_14 = 14;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_3 = 3;
  public static final int ATTRS_7F03035A_7F030374_INDEX_7 = 7;
  public static final int ATTRS_0101000E_7F030354_INDEX_16 = 16;
  public static final int ATTRS_01010034_7F030396_INDEX_3 = 3;
  public static final int ATTRS_7F0300B1_7F0302FB_INDEX_2 = 2;
  public static final int ATTRS_010100D4_7F03034B_INDEX_15 = 15;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_4 = 4;
  public static final int ATTRS_7F03035A_7F030374_INDEX_8 = 8;
  public static final int ATTRS_0101000E_7F030354_INDEX_17 = 17;
  public static final int ATTRS_01010034_7F030396_INDEX_4 = 4;
  public static final int ATTRS_010100D4_7F03034B_INDEX_16 = 16;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_5 = 5;
  public static final int ATTRS_7F03035A_7F030374_INDEX_9 = 9;
  public static final int ATTRS_0101000E_7F030354_INDEX_18 = 18;
  public static final int ATTRS_01010034_7F030396_INDEX_5 = 5;
  /**
   * ATTRS_7F0300BF_7F0303B6 has 17 entries, and this group defines a constant for every offset
   * from 0 to 16. INDEX_16 selects the last entry, 2130903990.
   */
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_0 = 0;
  public static final int ATTRS_010100D4_7F03034B_INDEX_19 = 19;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_6 = 6;
  public static final int ATTRS_7F03035A_7F030374_INDEX_10 = 10;
  public static final int ATTRS_0101000E_7F030354_INDEX_19 = 19;
  /**
   * ATTRS_010100D4_7F030348 has eight entries, and offsets 0 to 7 each have a constant. Offset 3
   * selects 2130903351, a value that also appears in several other tables.
   */
  public static final int ATTRS_010100D4_7F030348_INDEX_0 = 0;
  public static final int ATTRS_01010034_7F030396_INDEX_6 = 6;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_1 = 1;
  public static final int ATTRS_010100D4_7F03034B_INDEX_20 = 20;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_7 = 7;
  public static final int ATTRS_7F03035A_7F030374_INDEX_11 = 11;
  public static final int ATTRS_0101000E_7F030354_INDEX_20 = 20;
  public static final int ATTRS_010100D4_7F030348_INDEX_1 = 1;
  public static final int ATTRS_01010034_7F030396_INDEX_7 = 7;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_2 = 2;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_8 = 8;
  public static final int ATTRS_7F03035A_7F030374_INDEX_12 = 12;
  public static final int ATTRS_0101000E_7F030354_INDEX_21 = 21;
  public static final int ATTRS_010100D4_7F030348_INDEX_2 = 2;
  public static final int ATTRS_01010034_7F030396_INDEX_8 = 8;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_3 = 3;
  /**
   * ATTRS_7F03008B_7F03032D and ATTRS_7F03008C_7F03032D both end in 2130903802 and 2130903853.
   * Because the first table has 3 entries and the second has 7, 2130903853 sits at offset 2 in one
   * and at offset 6 in the other.
   */
  public static final int ATTRS_7F03008B_7F03032D_INDEX_0 = 0;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_9 = 9;
  public static final int ATTRS_7F03035A_7F030374_INDEX_13 = 13;
  public static final int ATTRS_0101000E_7F030354_INDEX_22 = 22;
  public static final int ATTRS_010100D4_7F030348_INDEX_3 = 3;
  public static final int ATTRS_01010034_7F030396_INDEX_9 = 9;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_4 = 4;
  public static final int ATTRS_7F03008B_7F03032D_INDEX_1 = 1;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_10 = 10;
  public static final int ATTRS_7F03035A_7F030374_INDEX_14 = 14;
  public static final int ATTRS_0101000E_7F030354_INDEX_23 = 23;
  public static final int ATTRS_010100D4_7F030348_INDEX_4 = 4;
  public static final int ATTRS_01010034_7F030396_INDEX_10 = 10;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_5 = 5;
  public static final int ATTRS_7F03008B_7F03032D_INDEX_2 = 2;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_11 = 11;
  public static final int ATTRS_7F03035A_7F030374_INDEX_15 = 15;
  public static final int ATTRS_0101000E_7F030354_INDEX_24 = 24;
  public static final int ATTRS_010100D4_7F030348_INDEX_5 = 5;
  public static final int ATTRS_01010034_7F030396_INDEX_11 = 11;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_6 = 6;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_12 = 12;
  public static final int ATTRS_7F03035A_7F030374_INDEX_16 = 16;
  public static final int ATTRS_0101000E_7F030354_INDEX_25 = 25;
  public static final int ATTRS_010100D4_7F030348_INDEX_6 = 6;
  public static final int ATTRS_01010034_7F030396_INDEX_12 = 12;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_7 = 7;
  /**
   * In ATTRS_0101020D_7F0303ED the constants cover offsets 1 to 4 and 6 to 9. Offset 0 (16843277)
   * and offset 5 (2130903707) are only reachable by a literal position.
   */
  public static final int ATTRS_0101020D_7F0303ED_INDEX_1 = 1;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_13 = 13;
  public static final int ATTRS_7F03035A_7F030374_INDEX_17 = 17;
  public static final int ATTRS_0101000E_7F030354_INDEX_26 = 26;
  public static final int ATTRS_010100D4_7F030348_INDEX_7 = 7;
  public static final int ATTRS_01010034_7F030396_INDEX_13 = 13;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_8 = 8;
  public static final int ATTRS_0101020D_7F0303ED_INDEX_2 = 2;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_14 = 14;
  public static final int ATTRS_7F03035A_7F030374_INDEX_18 = 18;
  public static final int ATTRS_0101000E_7F030354_INDEX_27 = 27;
  public static final int ATTRS_01010034_7F030396_INDEX_14 = 14;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_9 = 9;
  public static final int ATTRS_0101020D_7F0303ED_INDEX_3 = 3;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_15 = 15;
  public static final int ATTRS_7F03035A_7F030374_INDEX_19 = 19;
  public static final int ATTRS_0101000E_7F030354_INDEX_28 = 28;
  /**
   * ATTRS_7F03021B_7F03021C holds the two consecutive values 2130903579 and 2130903580, at offsets
   * 0 and 1.
   */
  public static final int ATTRS_7F03021B_7F03021C_INDEX_0 = 0;
  public static final int ATTRS_01010034_7F030396_INDEX_15 = 15;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_10 = 10;
  public static final int ATTRS_0101020D_7F0303ED_INDEX_4 = 4;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_16 = 16;
  public static final int ATTRS_7F03035A_7F030374_INDEX_20 = 20;
  public static final int ATTRS_0101000E_7F030354_INDEX_29 = 29;
  public static final int ATTRS_7F03021B_7F03021C_INDEX_1 = 1;
  public static final int ATTRS_01010034_7F030396_INDEX_16 = 16;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_11 = 11;
  public static final int ATTRS_0101020D_7F0303ED_INDEX_6 = 6;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_17 = 17;
  public static final int ATTRS_7F03035A_7F030374_INDEX_21 = 21;
  public static final int ATTRS_0101000E_7F030354_INDEX_30 = 30;
  public static final int ATTRS_01010034_7F030396_INDEX_17 = 17;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_12 = 12;
  public static final int ATTRS_0101020D_7F0303ED_INDEX_7 = 7;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_18 = 18;
  public static final int ATTRS_7F03035A_7F030374_INDEX_22 = 22;
  public static final int ATTRS_0101000E_7F030354_INDEX_31 = 31;
  /**
   * ATTRS_7F030043_7F0303D6 has seven entries, and constants cover offsets 0 to 6. Offset 6
   * selects 2130904022.
   */
  public static final int ATTRS_7F030043_7F0303D6_INDEX_0 = 0;
  public static final int ATTRS_01010034_7F030396_INDEX_18 = 18;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_13 = 13;
  public static final int ATTRS_0101020D_7F0303ED_INDEX_8 = 8;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_19 = 19;
  public static final int ATTRS_7F03035A_7F030374_INDEX_23 = 23;
  public static final int ATTRS_0101000E_7F030354_INDEX_32 = 32;
  public static final int ATTRS_7F030043_7F0303D6_INDEX_1 = 1;
  public static final int ATTRS_01010034_7F030396_INDEX_19 = 19;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_14 = 14;
  public static final int ATTRS_0101020D_7F0303ED_INDEX_9 = 9;
  public static final int ATTRS_010100D4_7F0302FF_INDEX_20 = 20;
  public static final int ATTRS_7F03035A_7F030374_INDEX_24 = 24;
  public static final int ATTRS_0101000E_7F030354_INDEX_33 = 33;
  public static final int ATTRS_7F030043_7F0303D6_INDEX_2 = 2;
  public static final int ATTRS_01010034_7F030396_INDEX_20 = 20;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_15 = 15;
  public static final int ATTRS_7F03035A_7F030374_INDEX_25 = 25;
  public static final int ATTRS_0101000E_7F030354_INDEX_34 = 34;
  public static final int ATTRS_7F030043_7F0303D6_INDEX_3 = 3;
  public static final int ATTRS_01010034_7F030396_INDEX_21 = 21;
  public static final int ATTRS_7F0300BF_7F0303B6_INDEX_16 = 16;
  /**
   * ATTRS_010101B7_7F0301D4 has ten entries with constants for offsets 0 to 9. Offsets 0 to 3
   * select the run 16843191 to 16843194, which also fills offsets 1 to 4 of
   * ATTRS_010100D4_7F03034B.
   */
  public static final int ATTRS_010101B7_7F0301D4_INDEX_0 = 0;
  public static final int ATTRS_7F03024F_INDEX_0 = 0;
  public static final int ATTRS_0101000E_7F030354_INDEX_35 = 35;
  public static final int ATTRS_7F030043_7F0303D6_INDEX_4 = 4;
  public static final int ATTRS_01010034_7F030396_INDEX_22 = 22;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_1 = 1;
  /**
   * ATTRS_01010095_7F030395 has 16 entries. Constants are defined for offsets 0 to 10, 12 and 14,
   * so a table's length is not the count of its constants. Offset 14 selects 2130903929.
   */
  public static final int ATTRS_01010095_7F030395_INDEX_0 = 0;
  public static final int ATTRS_0101000E_7F030354_INDEX_36 = 36;
  public static final int ATTRS_7F030043_7F0303D6_INDEX_5 = 5;
  public static final int ATTRS_01010034_7F030396_INDEX_23 = 23;
  public static final int ATTRS_7F0301E3_7F0301E4_INDEX_0 = 0;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_2 = 2;
  public static final int ATTRS_7F0301BA_INDEX_0 = 0;
  public static final int ATTRS_01010095_7F030395_INDEX_1 = 1;
  public static final int ATTRS_0101000E_7F030354_INDEX_37 = 37;
  public static final int ATTRS_7F030043_7F0303D6_INDEX_6 = 6;
  public static final int ATTRS_01010034_7F030396_INDEX_24 = 24;
  public static final int ATTRS_7F0301E3_7F0301E4_INDEX_1 = 1;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_3 = 3;
  public static final int ATTRS_01010095_7F030395_INDEX_2 = 2;
  public static final int ATTRS_0101000E_7F030354_INDEX_38 = 38;
  public static final int ATTRS_01010034_7F030396_INDEX_25 = 25;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_4 = 4;
  public static final int ATTRS_7F03005D_INDEX_0 = 0;
  public static final int ATTRS_01010095_7F030395_INDEX_3 = 3;
  public static final int ATTRS_0101000E_7F030354_INDEX_39 = 39;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_0 = 0;
  public static final int ATTRS_01010034_7F030396_INDEX_26 = 26;
  public static final int ATTRS_7F030056_7F030057_INDEX_0 = 0;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_5 = 5;
  public static final int ATTRS_01010095_7F030395_INDEX_4 = 4;
  public static final int ATTRS_0101000E_7F030354_INDEX_40 = 40;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_1 = 1;
  public static final int ATTRS_01010034_7F030396_INDEX_27 = 27;
  public static final int ATTRS_7F030056_7F030057_INDEX_1 = 1;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_6 = 6;
  /**
   * ATTRS_7F0300F3_7F0300FD skips 2130903288 between 2130903287 and 2130903289. Offset 4 therefore
   * selects 2130903287 and offset 5 selects 2130903289.
   */
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_0 = 0;
  public static final int ATTRS_01010095_7F030395_INDEX_5 = 5;
  public static final int ATTRS_0101000E_7F030354_INDEX_41 = 41;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_2 = 2;
  public static final int ATTRS_01010034_7F030396_INDEX_28 = 28;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_7 = 7;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_1 = 1;
  public static final int ATTRS_01010095_7F030395_INDEX_6 = 6;
  public static final int ATTRS_0101000E_7F030354_INDEX_42 = 42;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_3 = 3;
  public static final int ATTRS_01010034_7F030396_INDEX_29 = 29;
  /**
   * The one-entry ATTRS_7F030056 repeats the first entry of ATTRS_7F030056_7F030057. Offset 0
   * selects 2130903126 in both tables.
   */
  public static final int ATTRS_7F030056_INDEX_0 = 0;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_8 = 8;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_2 = 2;
  public static final int ATTRS_01010095_7F030395_INDEX_7 = 7;
  public static final int ATTRS_0101000E_7F030354_INDEX_43 = 43;
  public static final int ATTRS_7F03004D_7F03025F_INDEX_4 = 4;
  public static final int ATTRS_01010034_7F030396_INDEX_30 = 30;
  public static final int ATTRS_010101B7_7F0301D4_INDEX_9 = 9;
  public static final int ATTRS_7F0300F3_7F0300FD_INDEX_3 = 3;
  public static final int ATTRS_01010095_7F030395_INDEX_8 = 8;
  public static final int ATTRS_0101000E_7F030354_INDEX_44 = 44;
  /**
   * Each table's name gives its first and last entries in eight-digit hexadecimal. Here 16842964
   * is 0x010100D4 and 2130903880 is 0x7F030348. Adding a value below the first entry or above the
   * last would change what the name describes, along with every INDEX constant built on it.
   */
  public static final int[] ATTRS_010100D4_7F030348 = {
              16842964,
              16843919,
              16844096,
              2130903351,
              2130903373,
              2130903581,
              2130903582,
              2130903880
          };
  public static final int[] ATTRS_7F03021B_7F03021C = {
              2130903579,
              2130903580
          };
  /**
   * Seven ascending entries. Only the last, 2130904022, lies beyond 2130903708.
   */
  public static final int[] ATTRS_7F030043_7F0303D6 = {
              2130903107,
              2130903119,
              2130903121,
              2130903456,
              2130903639,
              2130903708,
              2130904022
          };
  /**
   * Twelve entries. Offsets 0 to 11 all have constants, and offset 11 selects 2130903647.
   */
  public static final int[] ATTRS_7F03004D_7F03025F = {
              2130903117,
              2130903351,
              2130903485,
              2130903488,
              2130903490,
              2130903491,
              2130903494,
              2130903506,
              2130903507,
              2130903508,
              2130903514,
              2130903647
          };
  public static final int[] ATTRS_01010440_7F0302FF = {
              16843840,
              2130903117,
              2130903128,
              2130903129,
              2130903130,
              2130903131,
              2130903132,
              2130903134,
              2130903135,
              2130903136,
              2130903435,
              2130903804,
              2130903807
          };
  /**
   * Holds 42 strictly ascending entries. Inserting a value before position k shifts every later
   * entry up by one, so each constant for offset k or above must rise by one to keep its target.
   * For example, INDEX_31 would have to become 32 to still select 2130903226.
   */
  public static final int[] ATTRS_01010034_7F030396 = {
              16842804,
              16842901,
              16842904,
              16842923,
              16843039,
              16843087,
              16843237,
              2130903181,
              2130903182,
              2130903185,
              2130903186,
              2130903188,
              2130903189,
              2130903190,
              2130903192,
              2130903193,
              2130903194,
              2130903195,
              2130903196,
              2130903197,
              2130903198,
              2130903203,
              2130903204,
              2130903205,
              2130903207,
              2130903220,
              2130903221,
              2130903222,
              2130903223,
              2130903224,
              2130903225,
              2130903226,
              2130903364,
              2130903447,
              2130903459,
              2130903463,
              2130903781,
              2130903804,
              2130903807,
              2130903842,
              2130903954,
              2130903958
          };
  /**
   * Seven entries. Offset 0 selects 2130903180, and offsets 4 to 6 select 2130903802, 2130903852
   * and 2130903853.
   */
  public static final int[] ATTRS_7F03008C_7F03032D = {
              2130903180,
              2130903199,
              2130903200,
              2130903201,
              2130903802,
              2130903852,
              2130903853
          };
  public static final int[] ATTRS_7F0300B0_7F0300B3 = {
              2130903216,
              2130903219
          };
  public static final int[] ATTRS_7F0300B1_7F0302FB = {
              2130903217,
              2130903631,
              2130903803
          };
  /**
   * Offsets 3 to 9 select seven consecutive values, 2130903375 to 2130903381. Outside that run,
   * neighbouring entries are not adjacent numbers.
   */
  public static final int[] ATTRS_7F0300BF_7F0303B6 = {
              2130903231,
              2130903232,
              2130903279,
              2130903375,
              2130903376,
              2130903377,
              2130903378,
              2130903379,
              2130903380,
              2130903381,
              2130903642,
              2130903793,
              2130903795,
              2130903881,
              2130903979,
              2130903980,
              2130903990
          };
  public static final int[] ATTRS_7F0301E3_7F0301E4 = {
              2130903523,
              2130903524
          };
  /**
   * Two consecutive values. Its first entry alone also forms ATTRS_7F030056 below.
   */
  public static final int[] ATTRS_7F030056_7F030057 = {
              2130903126,
              2130903127
          };
  public static final int[] ATTRS_7F030056 = {
              2130903126
          };
  public static final int[] ATTRS_7F0301CE_7F030221 = {
              2130903502,
              2130903585
          };
  /**
   * Three entries; the two small values come before 2130903429, as ascending order requires.
   */
  public static final int[] ATTRS_01010109_7F030185 = {
              16843017,
              16843264,
              2130903429
          };
  public static final int[] ATTRS_01010220 = {
              16843296
          };
  /**
   * Shares its first entry, 16842964, with ATTRS_010100D4_7F030348 and ATTRS_010100D4_7F0302FF,
   * which is why the three names begin alike. The tails of the three tables differ.
   */
  public static final int[] ATTRS_010100D4_7F03034B = {
              16842964,
              16843191,
              16843192,
              16843193,
              16843194,
              16843237,
              2130903117,
              2130903118,
              2130903288,
              2130903351,
              2130903458,
              2130903460,
              2130903461,
              2130903462,
              2130903464,
              2130903465,
              2130903781,
              2130903804,
              2130903807,
              2130903882,
              2130903883
          };
  public static final int[] ATTRS_7F03008B_7F03032D = {
              2130903179,
              2130903802,
              2130903853
          };
  /**
   * Ten entries. Its last three, 2130904043 to 2130904045, are consecutive and sit at offsets 7 to
   * 9.
   */
  public static final int[] ATTRS_0101020D_7F0303ED = {
              16843277,
              2130903312,
              2130903313,
              2130903314,
              2130903315,
              2130903707,
              2130903771,
              2130904043,
              2130904044,
              2130904045
          };
  public static final int[] ATTRS_010101B7_7F0301D4 = {
              16843191,
              16843192,
              16843193,
              16843194,
              2130903486,
              2130903495,
              2130903496,
              2130903503,
              2130903504,
              2130903508
          };
  /**
   * Holds the same two values as ATTRS_7F03007F_7F0303D3_SECOND. It is a distinct array object,
   * though, so each of the two has its own identity.
   */
  public static final int[] ATTRS_7F03007F_7F0303D3 = {
              2130903167,
              2130904019
          };
  public static final int[] ATTRS_7F03007F_7F0303D3_SECOND = {
              2130903167,
              2130904019
          };
  public static final int[] ATTRS_7F0302FC_7F0302FF = {
              2130903804,
              2130903807
          };
  /**
   * Three entries. 16844159 and 2130903584 also make up offsets 1 and 2 of
   * ATTRS_01010034_7F030220.
   */
  public static final int[] ATTRS_010104B6_7F030220 = {
              16843958,
              16844159,
              2130903584
          };
  public static final int[] ATTRS_01010034_7F030220 = {
              16842804,
              16844159,
              2130903584
          };
  public static final int[] ATTRS_7F030282 = {
              2130903682
          };
  /**
   * Twenty-three entries. Offsets 11 to 17 select the run 2130903495 to 2130903501.
   */
  public static final int[] ATTRS_010100D4_7F0302FF = {
              16842964,
              16842973,
              16843039,
              2130903351,
              2130903440,
              2130903485,
              2130903487,
              2130903489,
              2130903490,
              2130903491,
              2130903492,
              2130903495,
              2130903496,
              2130903497,
              2130903498,
              2130903499,
              2130903500,
              2130903501,
              2130903505,
              2130903508,
              2130903647,
              2130903804,
              2130903807
          };
  public static final int[] ATTRS_7F03024F = {
              2130903631
          };
  public static final int[] ATTRS_7F0301BA = {
              2130903482
          };
  public static final int[] ATTRS_7F03005D = {
              2130903133
          };
  /**
   * Ten entries in two runs, 2130903283 to 2130903287 and 2130903289 to 2130903293. They sit at
   * offsets 0 to 4 and 5 to 9.
   */
  public static final int[] ATTRS_7F0300F3_7F0300FD = {
              2130903283,
              2130903284,
              2130903285,
              2130903286,
              2130903287,
              2130903289,
              2130903290,
              2130903291,
              2130903292,
              2130903293
          };
  /**
   * Eight entries, with constants for each offset from 0 to 7. Offset 0 selects 16843039, the only
   * small value here.
   */
  public static final int[] ATTRS_0101011F_7F030255 = {
              16843039,
              2130903075,
              2130903091,
              2130903112,
              2130903117,
              2130903118,
              2130903351,
              2130903637
          };
  /**
   * Twenty-six entries, with a constant for each offset from 0 to 25. Offset 25 selects
   * 2130903924.
   */
  public static final int[] ATTRS_7F03035A_7F030374 = {
              2130903898,
              2130903899,
              2130903900,
              2130903901,
              2130903902,
              2130903903,
              2130903904,
              2130903905,
              2130903906,
              2130903907,
              2130903908,
              2130903909,
              2130903910,
              2130903911,
              2130903912,
              2130903913,
              2130903914,
              2130903915,
              2130903916,
              2130903917,
              2130903918,
              2130903919,
              2130903920,
              2130903922,
              2130903923,
              2130903924
          };
  /**
   * Sixteen entries, twelve of them below 2130903418. Offset 12 is the first to select a value of
   * 2130903418 or more.
   */
  public static final int[] ATTRS_01010095_7F030395 = {
              16842901,
              16842902,
              16842903,
              16842904,
              16842906,
              16842907,
              16843105,
              16843106,
              16843107,
              16843108,
              16843692,
              16844165,
              2130903418,
              2130903427,
              2130903929,
              2130903957
          };
  public static final int[] ATTRS_7F030393 = {
              2130903955
          };
  /**
   * With 63 entries, this is the largest table here. Offsets 53 and 54 select 2130903804 and
   * 2130903807, the pair that also forms ATTRS_7F0302FC_7F0302FF.
   */
  public static final int[] ATTRS_0101000E_7F030354 = {
              16842766,
              16842906,
              16843088,
              2130903143,
              2130903144,
              2130903145,
              2130903146,
              2130903147,
              2130903148,
              2130903149,
              2130903150,
              2130903151,
              2130903152,
              2130903153,
              2130903294,
              2130903295,
              2130903296,
              2130903297,
              2130903298,
              2130903299,
              2130903356,
              2130903357,
              2130903358,
              2130903359,
              2130903360,
              2130903361,
              2130903365,
              2130903366,
              2130903367,
              2130903368,
              2130903369,
              2130903370,
              2130903371,
              2130903374,
              2130903442,
              2130903443,
              2130903444,
              2130903445,
              2130903450,
              2130903451,
              2130903452,
              2130903453,
              2130903728,
              2130903729,
              2130903730,
              2130903731,
              2130903732,
              2130903751,
              2130903752,
              2130903753,
              2130903759,
              2130903760,
              2130903761,
              2130903804,
              2130903807,
              2130903868,
              2130903869,
              2130903870,
              2130903871,
              2130903872,
              2130903890,
              2130903891,
              2130903892
          };
  /**
   * Three entries. Offsets 1 and 2 select the consecutive values 2130903362 and 2130903363.
   */
  public static final int[] ATTRS_01010034_7F030143 = {
              16842804,
              2130903362,
              2130903363
          };
}
