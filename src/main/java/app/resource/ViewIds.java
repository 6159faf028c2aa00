package app.resource;

/**
 * View ids matched against the ids set in layouts. Every field is a compile-time constant, so Java
 * copies the number into each class that reads it. After a value changes, every reader must be
 * recompiled or it keeps the old number. Fields are not in numeric order, so search by name or
 * value rather than by position.
 */
public final class ViewIds {
    /**
     * Each id_ name spells its own value in hexadecimal: 2131362192 is 0x7f0a0190. Keep name and
     * value in step when editing. Every value here lies between 0x7f0a0000 (2131361792) and
     * 0x7f0affff, so the last four hex digits alone tell them apart.
     */
    public static final int id_7f0a0190 = 2131362192;
    public static final int id_7f0a049a = 2131362970;
    public static final int id_7f0a072a = 2131363626;
    public static final int id_7f0a09ae = 2131364270;
    public static final int id_7f0a01db = 2131362267;
    public static final int id_7f0a04a4 = 2131362980;
    public static final int id_7f0a072b = 2131363627;
    public static final int id_7f0a09c1 = 2131364289;
    public static final int id_7f0a01e3 = 2131362275;
    public static final int id_7f0a04ab = 2131362987;
    public static final int id_7f0a072c = 2131363628;
    public static final int id_7f0a09cc = 2131364300;
    public static final int id_7f0a01ec = 2131362284;
    public static final int id_7f0a04b7 = 2131362999;
    public static final int id_7f0a0732 = 2131363634;
    /**
     * titleText (0x7f0a09cf) is read by showWebDialog as a TextView. If the dialog layout lacks
     * this id, findViewById returns null and a non-empty title throws NullPointerException. A view
     * of another type throws ClassCastException at the cast.
     */
    public static final int titleText = 2131364303;
    public static final int id_7f0a01f9 = 2131362297;
    public static final int id_7f0a04c1 = 2131363009;
    public static final int id_7f0a0733 = 2131363635;
    public static final int id_7f0a09d8 = 2131364312;
    public static final int id_7f0a020a = 2131362314;
    public static final int id_7f0a04f0 = 2131363056;
    public static final int id_7f0a0766 = 2131363686;
    public static final int id_7f0a09f5 = 2131364341;
    public static final int id_7f0a020b = 2131362315;
    public static final int id_7f0a0589 = 2131363209;
    public static final int id_7f0a0768 = 2131363688;
    public static final int id_7f0a0a1b = 2131364379;
    public static final int id_7f0a020d = 2131362317;
    public static final int id_7f0a0590 = 2131363216;
    public static final int id_7f0a076a = 2131363690;
    public static final int id_7f0a0a1e = 2131364382;
    public static final int id_7f0a020e = 2131362318;
    public static final int id_7f0a0599 = 2131363225;
    public static final int id_7f0a076c = 2131363692;
    public static final int id_7f0a0a98 = 2131364504;
    public static final int id_7f0a0217 = 2131362327;
    public static final int id_7f0a05a3 = 2131363235;
    public static final int id_7f0a076e = 2131363694;
    public static final int id_7f0a0aa5 = 2131364517;
    public static final int id_7f0a0219 = 2131362329;
    public static final int id_7f0a05a8 = 2131363240;
    public static final int id_7f0a0771 = 2131363697;
    public static final int id_7f0a0ab8 = 2131364536;
    public static final int id_7f0a023a = 2131362362;
    public static final int id_7f0a05a9 = 2131363241;
    public static final int id_7f0a077c = 2131363708;
    public static final int id_7f0a0abd = 2131364541;
    public static final int id_7f0a023d = 2131362365;
    public static final int id_7f0a05ab = 2131363243;
    public static final int id_7f0a077d = 2131363709;
    public static final int id_7f0a0ac5 = 2131364549;
    public static final int id_7f0a023e = 2131362366;
    public static final int id_7f0a05ad = 2131363245;
    public static final int id_7f0a077e = 2131363710;
    public static final int id_7f0a0b13 = 2131364627;
    public static final int id_7f0a0240 = 2131362368;
    public static final int id_7f0a05af = 2131363247;
    public static final int id_7f0a077f = 2131363711;
    public static final int id_7f0a0b14 = 2131364628;
    public static final int id_7f0a0252 = 2131362386;
    public static final int id_7f0a05b6 = 2131363254;
    public static final int id_7f0a0791 = 2131363729;
    public static final int id_7f0a0b26 = 2131364646;
    public static final int id_7f0a029c = 2131362460;
    public static final int id_7f0a05ba = 2131363258;
    public static final int id_7f0a07c6 = 2131363782;
    public static final int id_7f0a0b28 = 2131364648;
    public static final int id_7f0a02a1 = 2131362465;
    public static final int id_7f0a05bd = 2131363261;
    public static final int id_7f0a07c9 = 2131363785;
    public static final int id_7f0a0b2c = 2131364652;
    public static final int id_7f0a02a4 = 2131362468;
    public static final int id_7f0a05be = 2131363262;
    public static final int id_7f0a07dd = 2131363805;
    public static final int id_7f0a0b2f = 2131364655;
    public static final int id_7f0a02f5 = 2131362549;
    public static final int id_7f0a05ca = 2131363274;
    public static final int id_7f0a07e5 = 2131363813;
    public static final int id_7f0a0b30 = 2131364656;
    public static final int id_7f0a030d = 2131362573;
    public static final int id_7f0a0612 = 2131363346;
    public static final int id_7f0a0802 = 2131363842;
    /**
     * webView (0x7f0a0b42) is looked up by showWebDialog, which calls methods on it at once, so a
     * missing view throws NullPointerException before the dialog shows.
     */
    public static final int webView = 2131364674;
    public static final int id_7f0a030e = 2131362574;
    public static final int id_7f0a0613 = 2131363347;
    public static final int id_7f0a0806 = 2131363846;
    public static final int id_7f0a0b50 = 2131364688;
    public static final int id_7f0a031e = 2131362590;
    public static final int id_7f0a0617 = 2131363351;
    public static final int id_7f0a080a = 2131363850;
    public static final int id_7f0a0b51 = 2131364689;
    public static final int id_7f0a0327 = 2131362599;
    public static final int id_7f0a0618 = 2131363352;
    public static final int id_7f0a0848 = 2131363912;
    public static final int id_7f0a0b58 = 2131364696;
    public static final int id_7f0a0335 = 2131362613;
    public static final int id_7f0a061b = 2131363355;
    public static final int id_7f0a085f = 2131363935;
    public static final int id_7f0a0b59 = 2131364697;
    public static final int id_7f0a0337 = 2131362615;
    public static final int id_7f0a061c = 2131363356;
    public static final int id_7f0a0864 = 2131363940;
    public static final int id_7f0a0b5a = 2131364698;
    public static final int id_7f0a00b1 = 2131361969;
    public static final int id_7f0a0338 = 2131362616;
    public static final int id_7f0a062d = 2131363373;
    public static final int id_7f0a086d = 2131363949;
    public static final int id_7f0a00b4 = 2131361972;
    public static final int id_7f0a033a = 2131362618;
    public static final int id_7f0a064b = 2131363403;
    public static final int id_7f0a0872 = 2131363954;
    public static final int id_7f0a00b9 = 2131361977;
    public static final int id_7f0a033b = 2131362619;
    public static final int id_7f0a064c = 2131363404;
    public static final int id_7f0a0883 = 2131363971;
    public static final int id_7f0a00bb = 2131361979;
    public static final int id_7f0a0351 = 2131362641;
    public static final int id_7f0a064d = 2131363405;
    public static final int id_7f0a0885 = 2131363973;
    public static final int id_7f0a00bc = 2131361980;
    public static final int id_7f0a036c = 2131362668;
    public static final int id_7f0a064e = 2131363406;
    public static final int id_7f0a0886 = 2131363974;
    public static final int id_7f0a00bd = 2131361981;
    public static final int id_7f0a036d = 2131362669;
    public static final int id_7f0a064f = 2131363407;
    public static final int id_7f0a0887 = 2131363975;
    public static final int id_7f0a00be = 2131361982;
    public static final int id_7f0a0373 = 2131362675;
    public static final int id_7f0a0652 = 2131363410;
    public static final int id_7f0a0888 = 2131363976;
    public static final int id_7f0a00c1 = 2131361985;
    public static final int id_7f0a037a = 2131362682;
    public static final int id_7f0a0659 = 2131363417;
    public static final int id_7f0a08a3 = 2131364003;
    public static final int id_7f0a00c2 = 2131361986;
    public static final int id_7f0a037b = 2131362683;
    public static final int id_7f0a0677 = 2131363447;
    public static final int id_7f0a08a4 = 2131364004;
    public static final int id_7f0a00c6 = 2131361990;
    public static final int id_7f0a0382 = 2131362690;
    public static final int id_7f0a0686 = 2131363462;
    public static final int id_7f0a08af = 2131364015;
    public static final int id_7f0a00c7 = 2131361991;
    public static final int id_7f0a0383 = 2131362691;
    public static final int id_7f0a068a = 2131363466;
    public static final int id_7f0a08c9 = 2131364041;
    public static final int id_7f0a00c9 = 2131361993;
    public static final int id_7f0a0384 = 2131362692;
    public static final int id_7f0a06d2 = 2131363538;
    public static final int id_7f0a08ca = 2131364042;
    public static final int id_7f0a00f3 = 2131362035;
    public static final int id_7f0a0385 = 2131362693;
    public static final int id_7f0a06d3 = 2131363539;
    public static final int id_7f0a08cb = 2131364043;
    /**
     * toolbar (0x7f0a0114) must be an androidx Toolbar in the dialog layout. Its navigation click
     * is the only listener showWebDialog sets to dismiss. A missing view throws
     * NullPointerException.
     */
    public static final int toolbar = 2131362068;
    public static final int id_7f0a0387 = 2131362695;
    public static final int id_7f0a06d5 = 2131363541;
    public static final int id_7f0a08cc = 2131364044;
    public static final int id_7f0a012d = 2131362093;
    public static final int id_7f0a038b = 2131362699;
    public static final int id_7f0a06f3 = 2131363571;
    public static final int id_7f0a08cf = 2131364047;
    public static final int id_7f0a012e = 2131362094;
    public static final int id_7f0a03cf = 2131362767;
    public static final int id_7f0a06f5 = 2131363573;
    public static final int id_7f0a08e8 = 2131364072;
    public static final int id_7f0a0139 = 2131362105;
    public static final int id_7f0a0415 = 2131362837;
    public static final int id_7f0a06f9 = 2131363577;
    public static final int id_7f0a0906 = 2131364102;
    public static final int id_7f0a013c = 2131362108;
    public static final int id_7f0a0416 = 2131362838;
    public static final int id_7f0a06fc = 2131363580;
    public static final int id_7f0a0907 = 2131364103;
    public static final int id_7f0a013d = 2131362109;
    public static final int id_7f0a0417 = 2131362839;
    public static final int id_7f0a06fe = 2131363582;
    public static final int id_7f0a090d = 2131364109;
    public static final int id_7f0a013e = 2131362110;
    public static final int id_7f0a044e = 2131362894;
    public static final int id_7f0a0705 = 2131363589;
    public static final int id_7f0a0928 = 2131364136;
    public static final int id_7f0a016a = 2131362154;
    public static final int id_7f0a0450 = 2131362896;
    public static final int id_7f0a0707 = 2131363591;
    public static final int id_7f0a0929 = 2131364137;
    public static final int id_7f0a016e = 2131362158;
    public static final int id_7f0a0451 = 2131362897;
    public static final int id_7f0a0708 = 2131363592;
    public static final int id_7f0a0930 = 2131364144;
    public static final int id_7f0a016f = 2131362159;
    public static final int id_7f0a046f = 2131362927;
    public static final int id_7f0a0709 = 2131363593;
    public static final int id_7f0a093a = 2131364154;
    public static final int id_7f0a0170 = 2131362160;
    public static final int id_7f0a0470 = 2131362928;
    public static final int id_7f0a0719 = 2131363609;
    public static final int id_7f0a0999 = 2131364249;
    public static final int id_7f0a0171 = 2131362161;
    public static final int id_7f0a047c = 2131362940;
    public static final int id_7f0a0720 = 2131363616;
    public static final int id_7f0a099a = 2131364250;
    public static final int id_7f0a0176 = 2131362166;
    public static final int id_7f0a0487 = 2131362951;
    public static final int id_7f0a0721 = 2131363617;
    public static final int id_7f0a09ad = 2131364269;
}
