/*
 * Provides seven int arrays and five small index constants as static finals, set once in the
 * static block.
 */
package resources2;

// Styleable attribute arrays and indices into them.
public final class StyleAttrs {

    public static final int valueZero;

    public static final int valueOne;

    public static final int valueTwo;

    public static final int altZero;

    public static final int altOne;

    public static final int[] attrSet1;

    public static final int[] attrSet2;

    public static final int[] attrSet3;

    public static final int[] attrSet4;

    public static final int[] attrSet5;

    public static final int[] attrSet6;

    public static final int[] attrSet7;

    static {
        // valueZero to valueTwo run from 0 to 2, and altZero and altOne from 0 to 1; valueTwo only
        // fits arrays with three or more entries, so not attrSet5 or attrSet7.
        valueZero = 0;
        valueOne = 1;
        valueTwo = 2;
        altZero = 0;
        altOne = 1;
        // Values in each array are in ascending order; attrSet4 and attrSet5 begin with the same
        // value, as do attrSet1 and attrSet7.
        attrSet1 = new int[]{16843173, 16843551, 16844359, 2130968622, 2130969157};
        attrSet2 = new int[]{2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060};
        attrSet3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969052, 2130969061, 2130969062,
                2130969063, 2130969796};
        attrSet4 = new int[]{16842755, 16842960, 16842961};
        attrSet5 = new int[]{16842755, 16842961};
        attrSet6 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        attrSet7 = new int[]{16843173, 16844052};
    }
}
