/*
 * Holds constant tables of integer attribute ids, each a public static final int array whose
 * entries run in strictly ascending numeric order. Nothing in the class reads or builds these
 * arrays; it only groups them as shared constants. Some ids recur across groups. For example,
 * 2130903837 and 2130903840 sit together in six arrays, so one id can have a different index in
 * each array that holds it.
 */
package app.res;

/**
 * R.styleable
 */
public final class StyleableAttrs {
    /**
     * Two ids, at indexes 0 and 1. Every array below keeps ascending order, so a new id belongs at
     * its sorted place, and inserting it shifts the index of every later entry by one.
     */
    public static final int[] attrGroupA = {
            2130903607,
            2130903608
    };
    /**
     * Holds 18 entries: two smaller ids come first, then 16 larger ones, so 16843039 is at index 0
     * and 2130903840 at index 17.
     */
    public static final int[] attrGroupB = {
            16843039,
            16843840,
            2130903115,
            2130903126,
            2130903127,
            2130903128,
            2130903129,
            2130903130,
            2130903132,
            2130903133,
            2130903134,
            2130903455,
            2130903739,
            2130903741,
            2130903742,
            2130903745,
            2130903837,
            2130903840
    };
    /**
     * Holds 42 entries, second only to attrGroupCapC in length. Here 2130903837 and 2130903840 sit
     * at indexes 37 and 38, after 36 smaller ids and 2130903819.
     */
    public static final int[] attrGroupC = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903194,
            2130903195,
            2130903198,
            2130903199,
            2130903201,
            2130903202,
            2130903203,
            2130903205,
            2130903206,
            2130903207,
            2130903208,
            2130903209,
            2130903210,
            2130903211,
            2130903216,
            2130903217,
            2130903218,
            2130903220,
            2130903234,
            2130903235,
            2130903236,
            2130903237,
            2130903238,
            2130903239,
            2130903240,
            2130903383,
            2130903467,
            2130903479,
            2130903483,
            2130903819,
            2130903837,
            2130903840,
            2130903847,
            2130903986,
            2130903995
    };
    /**
     * Seven ids. 2130903834 and 2130903854 also appear in attrGroupM, at indexes 4 and 6 here but
     * at 1 and 2 there, so one index never carries over between the two arrays.
     */
    public static final int[] attrGroupD = {
            2130903193,
            2130903212,
            2130903213,
            2130903214,
            2130903834,
            2130903853,
            2130903854
    };
    public static final int[] attrGroupE = {
            2130903230,
            2130903233
    };
    /**
     * Three ids. 2130903656 is also the single entry of attrGroupV.
     */
    public static final int[] attrGroupF = {
            2130903231,
            2130903656,
            2130903835
    };
    /**
     * attrGroupH below holds only this array's first id, 2130903124, so index 0 refers to the same
     * id in both arrays.
     */
    public static final int[] attrGroupG = {
            2130903124,
            2130903125
    };
    public static final int[] attrGroupH = {
            2130903124
    };
    public static final int[] attrGroupI = {
            2130903522,
            2130903614
    };
    public static final int[] attrGroupJ = {
            16843017,
            16843264,
            2130903452
    };
    public static final int[] attrGroupK = {
            16843296
    };
    /**
     * Holds 21 entries. The ids 16843191 through 16843194 also open attrGroupO in the same order,
     * at indexes 1 to 4 here and 0 to 3 there.
     */
    public static final int[] attrGroupL = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903115,
            2130903116,
            2130903302,
            2130903370,
            2130903478,
            2130903480,
            2130903481,
            2130903482,
            2130903484,
            2130903485,
            2130903819,
            2130903837,
            2130903840,
            2130903907,
            2130903908
    };
    /**
     * Three ids, each larger than the one before. 2130903192 comes one below attrGroupD's first
     * id.
     */
    public static final int[] attrGroupM = {
            2130903192,
            2130903834,
            2130903854
    };
    public static final int[] attrGroupN = {
            16843277,
            2130903329,
            2130903330,
            2130903331,
            2130903332,
            2130903725,
            2130903805,
            2130904092,
            2130904093,
            2130904094
    };
    public static final int[] attrGroupO = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130903506,
            2130903515,
            2130903516,
            2130903523,
            2130903524,
            2130903528
    };
    /**
     * attrGroupQ holds the same two ids in the same order. Each initializer creates its own array
     * object, though, so changing an element of one leaves the other unchanged.
     */
    public static final int[] attrGroupP = {
            2130903167,
            2130904065
    };
    public static final int[] attrGroupQ = {
            2130903167,
            2130904065
    };
    /**
     * Only the pair 2130903837 and 2130903840. The same pair also appears in attrGroupB,
     * attrGroupC, attrGroupL, attrGroupY and attrGroupCapC.
     */
    public static final int[] attrGroupR = {
            2130903837,
            2130903840
    };
    /**
     * attrGroupS and attrGroupT differ only in their first id. In both, 16844159 and 2130903613
     * sit at indexes 1 and 2.
     */
    public static final int[] attrGroupS = {
            16843958,
            16844159,
            2130903613
    };
    public static final int[] attrGroupT = {
            16842804,
            16844159,
            2130903613
    };
    public static final int[] attrGroupU = {
            2130903719,
            2130903912,
            2130904021
    };
    public static final int[] attrGroupV = {
            2130903656
    };
    public static final int[] attrGroupW = {
            2130903131
    };
    /**
     * Ten ids running from 2130903297 to 2130903307 with 2130903302 skipped. So index 5 holds
     * 2130903303, two above index 4, where every other step is one.
     */
    public static final int[] attrGroupX = {
            2130903297,
            2130903298,
            2130903299,
            2130903300,
            2130903301,
            2130903303,
            2130903304,
            2130903305,
            2130903306,
            2130903307
    };
    /**
     * Holds 11 ids: seven consecutive values from 2130903286 to 2130903292, then two pairs also
     * found in attrGroupL.
     */
    public static final int[] attrGroupY = {
            2130903286,
            2130903287,
            2130903288,
            2130903289,
            2130903290,
            2130903291,
            2130903292,
            2130903837,
            2130903840,
            2130903907,
            2130903908
    };
    public static final int[] attrGroupZ = {
            16843039,
            2130903077,
            2130903090,
            2130903112,
            2130903115,
            2130903116,
            2130903370,
            2130903662
    };
    /**
     * Holds 16 entries, with twelve smaller ids before four larger ones, so the first larger id,
     * 2130903440, is at index 12.
     */
    public static final int[] attrGroupCapA = {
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
            2130903440,
            2130903449,
            2130903956,
            2130903990
    };
    public static final int[] attrGroupCapB = {
            2130903988
    };
    /**
     * Holds 65 entries, the longest table here. Long runs of consecutive ids fill it; for example,
     * 2130903144 through 2130903154 occupy indexes 5 to 15 after the five smaller ids.
     */
    public static final int[] attrGroupCapC = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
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
            2130903154,
            2130903308,
            2130903309,
            2130903310,
            2130903311,
            2130903312,
            2130903313,
            2130903375,
            2130903376,
            2130903377,
            2130903378,
            2130903379,
            2130903380,
            2130903385,
            2130903386,
            2130903387,
            2130903388,
            2130903389,
            2130903390,
            2130903391,
            2130903395,
            2130903462,
            2130903463,
            2130903464,
            2130903465,
            2130903470,
            2130903471,
            2130903472,
            2130903473,
            2130903749,
            2130903750,
            2130903751,
            2130903752,
            2130903753,
            2130903778,
            2130903779,
            2130903780,
            2130903791,
            2130903792,
            2130903793,
            2130903837,
            2130903840,
            2130903893,
            2130903894,
            2130903895,
            2130903896,
            2130903897,
            2130903916,
            2130903917,
            2130903918
    };
    /**
     * Three ids. 16842804 also opens attrGroupC and attrGroupT at index 0.
     */
    public static final int[] attrGroupCapD = {
            16842804,
            2130903381,
            2130903382
    };
}
