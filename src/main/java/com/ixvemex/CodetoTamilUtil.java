/*
 * Converts text typed in legacy Tamil font encodings into Tamil Unicode by running ordered tables
 * of literal substring substitutions over the input. The static convertToTamil picks a table from
 * an integer code. BAMINI sends the text through a chain of String.replace calls keyed on ASCII
 * keystroke sequences. TAM sends it through a pair of parallel arrays applied with replaceAll. In
 * every table each key is replaced everywhere in the current string before the next key is tried,
 * so the order of entries decides the result as much as their content does. No state is kept
 * between calls.
 */
package com.ixvemex;

/**
 * Declares no fields, so an instance carries nothing from one conversion to the next, and the
 * implicit constructor does no work.
 */
public class CodetoTamilUtil {

  /**
   * Code for convertToTamil that selects the keystroke-sequence table in convertToBamini. Any code
   * other than this or TAM gives an empty result.
   */
  public static final int BAMINI = 0;
  /**
   * Code for convertToTamil that selects the array-driven table in convertToTam1.
   */
  public static final int TAM = 1;
  
  /**
   * Entry point for callers. If unicodeStr is null and the code is BAMINI or TAM, the first
   * replace or replaceAll call throws NullPointerException. With any other code the input is never
   * read and "" is returned. Example: convertToTamil(BAMINI, "fh") returns "கா", because no
   * earlier Bamini rule matches "f" or "h" alone. convertToTamil(5, "fh") returns "".
   */
  public static String convertToTamil(int encodCode, String unicodeStr) {
    // Returned unchanged when encodCode matches neither constant, so an unknown code yields an
    // empty string rather than an exception.
    String convertedStr="";
    // A new instance is built only because the converters are instance methods. They read no
    // fields, so reusing one instance across calls would give the same output.
    CodetoTamilUtil converter = new CodetoTamilUtil();
    // The two constants differ, so at most one branch runs. BAMINI is tested first, then TAM.
    if(encodCode == BAMINI) {
      convertedStr = converter.convertToBamini(unicodeStr);
      
    } else if (encodCode == TAM) {
      // TAM uses the array table in convertToTam1, whose keys are symbol characters rather than
      // the ASCII keystroke sequences of the Bamini chain.
      convertedStr = converter.convertToTam1(unicodeStr);
    }
    
    // Holds either the converted text or the empty default. The input string itself is never
    // modified, since every replace returns a new String.
    return convertedStr;
  }

  // Maps Bamini font key sequences to Tamil Unicode.
  private String convertToBamini(String unicodeStr) {

    // Each replace is literal and case-sensitive, and the chain runs top to bottom, so in each
    // consonant group the longer keys come first and the bare consonant key comes last. Trace
    // "nfh": "nfs" and "Nfh" miss, "nfh" becomes "கொ", and the later "fh" and "f" rules find
    // nothing left. If "fh" ran first, the text would become "nகா", and the stray "n" would stay
    // because no rule replaces a lone "n". Likewise "," becomes "இ" before ">" becomes ",", so the
    // commas this produces are not turned into "இ". Digits and spaces match no key and pass
    // through.
    return unicodeStr
    .replace("=", "ஸ்ரீ")
    .replace("n[s", "ஜௌ")
    .replace("N[h", "ஜோ")
    .replace("n[h", "ஜொ")
    .replace("[h", "ஜா")
    .replace("[p", "ஜி")
    .replace("[P", "ஜீ")
    .replace("[{", "ஜு")
    .replace("[_", "ஜூ")
    .replace("n[", "ஜெ")
    .replace("N[", "ஜே")
    .replace("i[", "ஜை")
    .replace("[;", "ஜ்")
    .replace("[", "ஜ")
    .replace("nfs", "கௌ")
    .replace("Nfh", "கோ")
    .replace("nfh", "கொ")
    .replace("fh", "கா")
    .replace("fp", "கி")
    .replace("fP", "கீ")
    .replace("F", "கு")
    .replace("$", "கூ")
    .replace("nf", "கெ")
    .replace("Nf", "கே")
    .replace("if", "கை")
    .replace("f;", "க்")
    .replace("f", "க")
    .replace("nqs", "ஙௌ")
    .replace("Nqh", "ஙோ")
    .replace("nqh", "ஙொ")
    .replace("qh", "ஙா")
    .replace("qp", "ஙி")
    .replace("qP", "ஙீ")
    .replace("q\u0bc1", "ஙு")
    .replace("q+", "ஙூ")
    .replace("nq", "ஙெ")
    .replace("Nq", "ஙே")
    .replace("iq", "ஙை")
    .replace("q;", "ங்")
    .replace("q", "ங")
    .replace("nrs", "சௌ")
    .replace("Nrh", "சோ")
    .replace("nrh", "சொ")
    .replace("rh", "சா")
    .replace("rp", "சி")
    .replace("rP", "சீ")
    .replace("R", "சு")
    .replace("#", "சூ")
    .replace("nr", "செ")
    .replace("Nr", "சே")
    .replace("ir", "சை")
    .replace("r;", "ச்")
    .replace("r", "ச")
    .replace("nQs", "ஞௌ")
    .replace("NQh", "ஞோ")
    .replace("nQh", "ஞொ")
    .replace("Qh", "ஞா")
    .replace("Qp", "ஞி")
    .replace("QP", "ஞீ")
    .replace("Q\u0bc1", "ஞு")
    .replace("Q\u0bc2", "ஞூ")
    .replace("nQ", "ஞெ")
    .replace("NQ", "ஞே")
    .replace("iQ", "ஞை")
    .replace("Q;", "ஞ்")
    .replace("Q", "ஞ")
    .replace("nls", "டௌ")
    .replace("Nlh", "டோ")
    .replace("nlh", "டொ")
    .replace("lh", "டா")
    .replace("b", "டி")
    .replace("B", "டீ")
    .replace("L", "டு")
    .replace("^", "டூ")
    .replace("nl", "டெ")
    .replace("Nl", "டே")
    .replace("il", "டை")
    .replace("l;", "ட்")
    .replace("l", "ட")
    .replace("nzs", "ணௌ")
    .replace("Nzh", "ணோ")
    .replace("nzh", "ணொ")
    .replace("zh", "ணா")
    .replace("zp", "ணி")
    .replace("zP", "ணீ")
    .replace("Z}", "ணூ")
    .replace("Z", "ணு")
    .replace("nz", "ணெ")
    .replace("Nz", "ணே")
    .replace("iz", "ணை")
    .replace("z;", "ண்")
    .replace("z", "ண")
    .replace("njs", "தௌ")
    .replace("Njh", "தோ")
    .replace("njh", "தொ")
    .replace("jh", "தா")
    .replace("jp", "தி")
    .replace("jP", "தீ")
    .replace("J}", "தூ")
    .replace("J", "து")
    .replace("nj", "தெ")
    .replace("Nj", "தே")
    .replace("ij", "தை")
    .replace("j;", "த்")
    .replace("j", "த")
    .replace("nes", "நௌ")
    .replace("Neh", "நோ")
    .replace("neh", "நொ")
    .replace("eh", "நா")
    .replace("ep", "நி")
    .replace("eP", "நீ")
    .replace("E}", "நூ")
    .replace("E", "நு")
    .replace("ne", "நெ")
    .replace("Ne", "நே")
    .replace("ie", "நை")
    .replace("e;", "ந்")
    .replace("e", "ந")
    .replace("nds", "னௌ")
    .replace("Ndh", "னோ")
    .replace("ndh", "னொ")
    .replace("dh", "னா")
    .replace("dp", "னி")
    .replace("dP", "னீ")
    .replace("D}", "னூ")
    .replace("D", "னு")
    .replace("nd", "னெ")
    .replace("Nd", "னே")
    .replace("id", "னை")
    .replace("d;", "ன்")
    .replace("d", "ன")
    .replace("ngs", "பௌ")
    .replace("Ngh", "போ")
    .replace("ngh", "பொ")
    .replace("gh", "பா")
    .replace("gp", "பி")
    .replace("gP", "பீ")
    .replace("G", "பு")
    .replace("g+", "பூ")
    .replace("ng", "பெ")
    .replace("Ng", "பே")
    .replace("ig", "பை")
    .replace("g;", "ப்")
    .replace("g", "ப")
    .replace("nks", "மௌ")
    .replace("Nkh", "மோ")
    .replace("nkh", "மொ")
    .replace("kh", "மா")
    .replace("kp", "மி")
    .replace("kP", "மீ")
    .replace("K", "மு")
    .replace("%", "மூ")
    .replace("nk", "மெ")
    .replace("Nk", "மே")
    .replace("ik", "மை")
    .replace("k;", "ம்")
    .replace("k", "ம")
    .replace("nas", "யௌ")
    .replace("Nah", "யோ")
    .replace("nah", "யொ")
    .replace("ah", "யா")
    .replace("ap", "யி")
    .replace("aP", "யீ")
    .replace("A", "யு")
    .replace("a+", "யூ")
    .replace("na", "யெ")
    .replace("Na", "யே")
    .replace("ia", "யை")
    .replace("a;", "ய்")
    .replace("a", "ய")
    .replace("nus", "ரௌ")
    .replace("Nuh", "ரோ")
    .replace("nuh", "ரொ")
    .replace("uh", "ரா")
    .replace("up", "ரி")
    .replace("uP", "ரீ")
    .replace("U", "ரு")
    .replace("&", "ரூ")
    .replace("nu", "ரெ")
    .replace("Nu", "ரே")
    .replace("iu", "ரை")
    .replace("H", "ர்")
    .replace("u", "ர")
    .replace("nys", "லௌ")
    .replace("Nyh", "லோ")
    .replace("nyh", "லொ")
    .replace("yh", "லா")
    .replace("yp", "லி")
    .replace("yP", "லீ")
    .replace("Y}", "லூ")
    .replace("Y", "லு")
    .replace("ny", "லெ")
    .replace("Ny", "லே")
    .replace("iy", "லை")
    .replace("y;", "ல்")
    .replace("y", "ல")
    .replace("nss", "ளௌ")
    .replace("Nsh", "ளோ")
    .replace("nsh", "ளொ")
    .replace("sh", "ளா")
    .replace("sp", "ளி")
    .replace("sP", "ளீ")
    .replace("S+", "ளூ")
    .replace("S", "ளு")
    .replace("ns", "ளெ")
    .replace("Ns", "ளே")
    .replace("is", "ளை")
    .replace("s;", "ள்")
    .replace("s", "ள")
    .replace("nts", "வௌ")
    .replace("Nth", "வோ")
    .replace("nth", "வொ")
    .replace("th", "வா")
    .replace("tp", "வி")
    .replace("tP", "வீ")
    .replace("T", "வு")
    .replace("t+", "வூ")
    .replace("nt", "வெ")
    .replace("Nt", "வே")
    .replace("it", "வை")
    .replace("t;", "வ்")
    .replace("t", "வ")
    .replace("nos", "ழௌ")
    .replace("Noh", "ழோ")
    .replace("noh", "ழொ")
    .replace("oh", "ழா")
    .replace("op", "ழி")
    .replace("oP", "ழீ")
    .replace("O", "ழு")
    .replace("*", "ழூ")
    .replace("no", "ழெ")
    .replace("No", "ழே")
    .replace("io", "ழை")
    .replace("o;", "ழ்")
    .replace("o", "ழ")
    .replace("nws", "றௌ")
    .replace("Nwh", "றோ")
    .replace("nwh", "றொ")
    .replace("wh", "றா")
    .replace("wp", "றி")
    .replace("wP", "றீ")
    .replace("W}", "றூ")
    .replace("W", "று")
    .replace("nw", "றெ")
    .replace("Nw", "றே")
    .replace("iw", "றை")
    .replace("w;", "ற்")
    .replace("w", "ற")
    .replace("n`s", "ஹௌ")
    .replace("N`h", "ஹோ")
    .replace("n`h", "ஹொ")
    .replace("`p", "ஹி")
    .replace("`P", "ஹீ")
    .replace("`{", "ஹு")
    .replace("`_", "ஹூ")
    .replace("n`", "ஹெ")
    .replace("N`", "ஹே")
    .replace("i`", "ஹை")
    .replace("`;", "ஹ்")
    .replace("`h", "ஹா")
    .replace("`", "ஹ")
    .replace("n~s", "ஷௌ")
    .replace("N~h", "ஷோ")
    .replace("n~h", "ஷொ")
    .replace("~h", "ஷா")
    .replace("~p", "ஷி")
    .replace("~P", "ஷீ")
    .replace("~{", "ஷு")
    .replace("~_", "ஷூ")
    .replace("n~", "ஷெ")
    .replace("N~", "ஷே")
    .replace("i~", "ஷை")
    .replace("~;", "ஷ்")
    .replace("~", "ஷ")
    .replace("n]s", "ஸௌ")
    .replace("N]h", "ஸோ")
    .replace("n]h", "ஸொ")
    .replace("]h", "ஸா")
    .replace("]p", "ஸி")
    .replace("]P", "ஸீ")
    .replace("]{", "ஸு")
    .replace("]_", "ஸூ")
    .replace("n]", "ஸெ")
    .replace("N]", "ஸே")
    .replace("i]", "ஸை")
    .replace("];", "ஸ்")
    .replace("]", "ஸ")

    .replace("m", "அ")
    .replace("M", "ஆ")
    .replace(",", "இ")
    .replace(">", ",")
    .replace("<", "ஈ")
    .replace("c", "உ")
    .replace("C", "ஊ")
    .replace("v", "எ")
    .replace("V", "ஏ")
    .replace("I", "ஐ")
    .replace("x", "ஒ")
    .replace("X", "ஓ") 
    .replace("xs", "ஔ")
    .replace("/", "ஃ")
    ;
  }
  
  // Maps the same keys as convertToTam1, with the output written as URL-encoded UTF-8.
  private String convertToTam(String unicodeStr) {
    // Keys for this table. The key at index i is replaced by TamilReplace[i], so both arrays have
    // to be edited at the same index whenever an entry is added, removed or moved. Otherwise every
    // later key maps to the wrong value.
    String TamilText[] = { "þ", "þ£", "¬þ", "V", "r", "þ§", "þ¨", "ªþ",
        "«þ", "ªþ£", "«þ£", "ªþ÷", "z", "ªü÷", "«ü£", "ªü£", "ü£", "T", "p", "ü§",
        "ü¨", "ªü", "«ü", "¬ü", "ªü£", "x", "ü", "ªè÷", "«è£", "ªè£", "è£", "A",
        "W", "°", "Ã", "ªè", "«è", "¬è", "‚", "è", "ªé÷", "«é£", "ªé£", "é£",
        "B", "X", "±", "Ä", "ªé", "«é", "¬é", "ƒ", "é", "ªê÷", "«ê£", "ªê£",
        "ê£", "C", "Y", "²", "Å", "ªê", "«ê", "¬ê", "„", "ê", "ªë÷", "«ë£",
        "ªë£", "ë£", "D", "Z", "³", "Æ", "ªë", "«ë", "¬ë", "…", "ë", "ªì÷",
        "«ì£", "ªì£", "ì£", "®", "¯", "´", "Ç", "ªì", "«ì", "¬ì", "†", "ì",
        "ªí÷", "«í£", "ªí£", "í£", "E", "a", "µ", "È", "ªí", "«í", "¬í", "‡",
        "í", "ªî÷", "«î£", "ªî£", "î£", "F", "b", "¶", "É", "ªî", "«î", "¬î",
        "ˆ", "î", "ªï÷", "«ï£", "ªï£", "ï£", "G", "c", "¸", "Ë", "ªï", "«ï",
        "¬ï", "ªï£", "‰", "ï", "ªù÷", "«ù£", "ªù£", "ù£", "Q", "m", "Â", "Û",
        "ªù", "«ù", "¬ù", "ªù£", "¡", "ù", "ªð÷", "«ð£", "ªð£", "ð£", "H", "d",
        "¹", "Ì", "ªð", "«ð", "¬ð", "ªð£", "Š", "ð", "ªñ÷", "«ñ£", "ªñ£", "ñ£",
        "I", "e", "º", "Í", "ªñ", "«ñ", "¬ñ", "ªñ£", "‹", "ñ", "ªò÷", "«ò£",
        "ªò£", "ò£", "J", "f", "»", "Î", "ªò", "«ò", "¬ò", "ªò£", "Œ", "ò",
        "ªó÷", "«ó£", "ªó£", "ó£", "K", "g", "¼", "Ï", "ªó", "«ó", "¬ó", "˜",
        "ó", "ªô÷", "«ô£", "ªô£", "ô£", "L", "h", "½", "Ö", "ªô", "«ô", "¬ô",
        "™", "ô", "ª÷÷", "«÷£", "ª÷£", "÷£", "O", "k", "À", "Ù", "ª÷", "«÷", "¬÷",
        "œ", "÷", "ªõ÷", "«õ£", "ªõ£", "õ£", "M", "i", "¾", "×", "ªõ", "«õ",
        "¬õ", "ªõ£", "š", "õ", "ªö÷", "«ö£", "ªö£", "ö£", "N", "j", "¿", "Ø",
        "ªö", "«ö", "¬ö", "›", "ö", "ªø÷", "«ø£", "ªø£", "ø£", "P", "l", "Á",
        "Ú", "ªø", "«ø", "¬ø", "ªø£", "Ÿ", "ø", "ªý÷", "«ý£", "ªý£", "ý£", "U",
        "q", "ªý", "«ý", "¬ý", "y", "ý", "ªû÷", "«û£", "ªû£", "û£", "S", "o",
        "ªû", "«û", "¬û", "ªû£", "w", "û", "ªú÷", "«ú£", "ªú£", "ú£", "R", "n",
        "ªú", "«ú", "¬ú", "v", "ú", "Ü", "Ý", "Þ", "ß", "à", "á", "â", "ã", "ä",
        "å", "æ", "å÷", "ç", "ÿ", "ƒ" };
    // Values paired index by index with TamilText. They contain "%" and hex digits but never "$"
    // or a backslash, so replaceAll inserts each one exactly as written rather than reading group
    // references from it.
    String TamilReplace[] = { "%E0%AE%95%E0%AF%8D%E0%AE%B7", "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AE%BE", "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%88",
        "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AE%BF", "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%80", "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%81",
        "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%82", "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%86", "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%87",
        "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%8A", "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%8B", "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%8C",
        "%E0%AE%95%E0%AF%8D%E0%AE%B7%E0%AF%8D", " %E0%AE%9C%E0%AF%8C", "%E0%AE%9C%E0%AF%8B", "%E0%AE%9C%E0%AF%8A", "%E0%AE%9C%E0%AE%BE",
        "%E0%AE%9C%E0%AE%BF", "%E0%AE%9C%E0%AF%80", "%E0%AE%9C%E0%AF%81", "%E0%AE%9C%E0%AF%82", "%E0%AE%9C%E0%AF%86",
        "%E0%AE%9C%E0%AF%87", "%E0%AE%9C%E0%AF%88", "%E0%AE%9C%E0%AF%8A", "%E0%AE%9C%E0%AF%8D", "%E0%AE%9C", "%E0%AE%95%E0%AF%8C",
        "%E0%AE%95%E0%AF%8B", "%E0%AE%95%E0%AF%8A", "%E0%AE%95%E0%AE%BE", "%E0%AE%95%E0%AE%BF", "%E0%AE%95%E0%AF%80", "%E0%AE%95%E0%AF%81",
        "%E0%AE%95%E0%AF%82", "%E0%AE%95%E0%AF%86", "%E0%AE%95%E0%AF%87", "%E0%AE%95%E0%AF%88", "%E0%AE%95%E0%AF%8D", "%E0%AE%95",
        "%E0%AE%99%E0%AF%8C", "%E0%AE%99%E0%AF%8B", "%E0%AE%99%E0%AF%8A", "%E0%AE%99%E0%AE%BE", "%E0%AE%99%E0%AE%BF", "%E0%AE%99%E0%AF%80",
        "%E0%AE%99%E0%AF%81", "%E0%AE%99%E0%AF%82", "%E0%AE%99%E0%AF%86", "%E0%AE%99%E0%AF%87", "%E0%AE%99%E0%AF%88", "%E0%AE%99%E0%AF%8D",
        "%E0%AE%99", "%E0%AE%9A%E0%AF%8C", "%E0%AE%9A%E0%AF%8B", "%E0%AE%9A%E0%AF%8A", "%E0%AE%9A%E0%AE%BE", "%E0%AE%9A%E0%AE%BF",
        "%E0%AE%9A%E0%AF%80", "%E0%AE%9A%E0%AF%81", "%E0%AE%9A%E0%AF%82", "%E0%AE%9A%E0%AF%86", "%E0%AE%9A%E0%AF%87", "%E0%AE%9A%E0%AF%88",
        "%E0%AE%9A%E0%AF%8D", "%E0%AE%9A", "%E0%AE%9E%E0%AF%8C", "%E0%AE%9E%E0%AF%8B", "%E0%AE%9E%E0%AF%8A", "%E0%AE%9E%E0%AE%BE",
        "%E0%AE%9E%E0%AE%BF", "%E0%AE%9E%E0%AF%80", "%E0%AE%9E%E0%AF%81", "%E0%AE%9E%E0%AF%82", "%E0%AE%9E%E0%AF%86", "%E0%AE%9E%E0%AF%87",
        "%E0%AE%9E%E0%AF%88", "%E0%AE%9E%E0%AF%8D", "%E0%AE%9E", "%E0%AE%9F%E0%AF%8C", "%E0%AE%9F%E0%AF%8B", "%E0%AE%9F%E0%AF%8A",
        "%E0%AE%9F%E0%AE%BE", "%E0%AE%9F%E0%AE%BF", "%E0%AE%9F%E0%AF%80", "%E0%AE%9F%E0%AF%81", "%E0%AE%9F%E0%AF%82", "%E0%AE%9F%E0%AF%86",
        "%E0%AE%9F%E0%AF%87", "%E0%AE%9F%E0%AF%88", "%E0%AE%9F%E0%AF%8D", "%E0%AE%9F", "%E0%AE%A3%E0%AF%8C", "%E0%AE%A3%E0%AF%8B",
        "%E0%AE%A3%E0%AF%8A", "%E0%AE%A3%E0%AE%BE", "%E0%AE%A3%E0%AE%BF", "%E0%AE%A3%E0%AF%80", "%E0%AE%A3%E0%AF%81", "%E0%AE%A3%E0%AF%82",
        "%E0%AE%A3%E0%AF%86", "%E0%AE%A3%E0%AF%87", "%E0%AE%A3%E0%AF%88", "%E0%AE%A3%E0%AF%8D", "%E0%AE%A3", "%E0%AE%A4%E0%AF%8C",
        "%E0%AE%A4%E0%AF%8B", "%E0%AE%A4%E0%AF%8A", "%E0%AE%A4%E0%AE%BE", "%E0%AE%A4%E0%AE%BF", "%E0%AE%A4%E0%AF%80", "%E0%AE%A4%E0%AF%81",
        "%E0%AE%A4%E0%AF%82", "%E0%AE%A4%E0%AF%86", "%E0%AE%A4%E0%AF%87", "%E0%AE%A4%E0%AF%88", "%E0%AE%A4%E0%AF%8D", "%E0%AE%A4",
        "%E0%AE%A8%E0%AF%8C", "%E0%AE%A8%E0%AF%8B", "%E0%AE%A8%E0%AF%8A", "%E0%AE%A8%E0%AE%BE", "%E0%AE%A8%E0%AE%BF", "%E0%AE%A8%E0%AF%80",
        "%E0%AE%A8%E0%AF%81", "%E0%AE%A8%E0%AF%82", "%E0%AE%A8%E0%AF%86", "%E0%AE%A8%E0%AF%87", "%E0%AE%A8%E0%AF%88", "%E0%AE%A8%E0%AF%8A",
        "%E0%AE%A8%E0%AF%8D", "%E0%AE%A8", "%E0%AE%A9%E0%AF%8C", "%E0%AE%A9%E0%AF%8B", "%E0%AE%A9%E0%AF%8A", "%E0%AE%A9%E0%AE%BE",
        "%E0%AE%A9%E0%AE%BF", "%E0%AE%A9%E0%AF%80", "%E0%AE%A9%E0%AF%81", "%E0%AE%A9%E0%AF%82", "%E0%AE%A9%E0%AF%86", "%E0%AE%A9%E0%AF%87",
        "%E0%AE%A9%E0%AF%88", "%E0%AE%A9%E0%AF%8A", "%E0%AE%A9%E0%AF%8D", "%E0%AE%A9", "%E0%AE%AA%E0%AF%8C", "%E0%AE%AA%E0%AF%8B",
        "%E0%AE%AA%E0%AF%8A", "%E0%AE%AA%E0%AE%BE", "%E0%AE%AA%E0%AE%BF", "%E0%AE%AA%E0%AF%80", "%E0%AE%AA%E0%AF%81", "%E0%AE%AA%E0%AF%82",
        "%E0%AE%AA%E0%AF%86", "%E0%AE%AA%E0%AF%87", "%E0%AE%AA%E0%AF%88", "%E0%AE%AA%E0%AF%8A", "%E0%AE%AA%E0%AF%8D", "%E0%AE%AA",
        "%E0%AE%AE%E0%AF%8C", "%E0%AE%AE%E0%AF%8B", "%E0%AE%AE%E0%AF%8A", "%E0%AE%AE%E0%AE%BE", "%E0%AE%AE%E0%AE%BF", "%E0%AE%AE%E0%AF%80",
        "%E0%AE%AE%E0%AF%81", "%E0%AE%AE%E0%AF%82", "%E0%AE%AE%E0%AF%86", "%E0%AE%AE%E0%AF%87", "%E0%AE%AE%E0%AF%88", "%E0%AE%AE%E0%AF%8A",
        "%E0%AE%AE%E0%AF%8D", "%E0%AE%AE", "%E0%AE%AF%E0%AF%8C", "%E0%AE%AF%E0%AF%8B", "%E0%AE%AF", "%E0%AE%AF%E0%AE%BE", "%E0%AE%AF%E0%AE%BF",
        "%E0%AE%AF%E0%AF%80", "%E0%AE%AF%E0%AF%81", "%E0%AE%AF%E0%AF%82", "%E0%AE%AF%E0%AF%86", "%E0%AE%AF%E0%AF%87", "%E0%AE%AF%E0%AF%88",
        "%E0%AE%AF%E0%AF%8A", "%E0%AE%AF%E0%AF%8D", "%E0%AE%AF", "%E0%AE%B0%E0%AF%8C", "%E0%AE%B0%E0%AF%8B", "%E0%AE%B0%E0%AF%8A",
        "%E0%AE%B0%E0%AE%BE", "%E0%AE%B0%E0%AE%BF", "%E0%AE%B0%E0%AF%80", "%E0%AE%B0%E0%AF%81", "%E0%AE%B0%E0%AF%82", "%E0%AE%B0%E0%AF%86",
        "%E0%AE%B0%E0%AF%87", "%E0%AE%B0%E0%AF%88", "%E0%AE%B0%E0%AF%8D", "%E0%AE%B0", "%E0%AE%B2%E0%AF%8C", "%E0%AE%B2%E0%AF%8B",
        "%E0%AE%B2%E0%AF%8A", "%E0%AE%B2%E0%AE%BE", "%E0%AE%B2%E0%AE%BF", "%E0%AE%B2%E0%AF%80", "%E0%AE%B2%E0%AF%81", "%E0%AE%B2%E0%AF%82",
        "%E0%AE%B2%E0%AF%86", "%E0%AE%B2%E0%AF%87", "%E0%AE%B2%E0%AF%88", "%E0%AE%B2%E0%AF%8D", "%E0%AE%B2", "%E0%AE%B3%E0%AF%8C",
        "%E0%AE%B3%E0%AF%8B", "%E0%AE%B3", "%E0%AE%B3%E0%AE%BE", "%E0%AE%B3%E0%AE%BF", "%E0%AE%B3%E0%AF%80", "%E0%AE%B3%E0%AF%81",
        "%E0%AE%B3%E0%AF%82", "%E0%AE%B3%E0%AF%86", "%E0%AE%B3%E0%AF%87", "%E0%AE%B3%E0%AF%88", "%E0%AE%B3%E0%AF%8D", "%E0%AE%B3",
        "%E0%AE%B5%E0%AF%8C", "%E0%AE%B5%E0%AF%8B", "%E0%AE%B5%E0%AF%8A", "%E0%AE%B5%E0%AE%BE", "%E0%AE%B5%E0%AE%BF", "%E0%AE%B5%E0%AF%80",
        "%E0%AE%B5%E0%AF%81", "%E0%AE%B5%E0%AF%82", "%E0%AE%B5%E0%AF%86", "%E0%AE%B5%E0%AF%87", "%E0%AE%B5%E0%AF%88", "%E0%AE%B5%E0%AF%8A",
        "%E0%AE%B5%E0%AF%8D", "%E0%AE%B5", "%E0%AE%B4%E0%AF%8C", "%E0%AE%B4%E0%AF%8B", "%E0%AE%B4%E0%AF%8A", "%E0%AE%B4%E0%AE%BE",
        "%E0%AE%B4%E0%AE%BF", "%E0%AE%B4%E0%AF%80", "%E0%AE%B4%E0%AF%81", "%E0%AE%B4%E0%AF%82", "%E0%AE%B4%E0%AF%86", "%E0%AE%B4%E0%AF%87",
        "%E0%AE%B4%E0%AF%88", "%E0%AE%B4%E0%AF%8D", "%E0%AE%B4", "%E0%AE%B1%E0%AF%8C", "%E0%AE%B1%E0%AF%8B", "%E0%AE%B1%E0%AF%8A",
        "%E0%AE%B1%E0%AE%BE", "%E0%AE%B1%E0%AE%BF", "%E0%AE%B1%E0%AF%80", "%E0%AE%B1%E0%AF%81", "%E0%AE%B1%E0%AF%82", "%E0%AE%B1%E0%AF%86",
        "%E0%AE%B1%E0%AF%87", "%E0%AE%B1%E0%AF%88", "%E0%AE%B1%E0%AF%8A", "%E0%AE%B1%E0%AF%8D", "%E0%AE%B1", "%E0%AE%B9%E0%AF%8C",
        "%E0%AE%B9%E0%AF%8B", "%E0%AE%B9%E0%AF%8A", "%E0%AE%B9%E0%AE%BE", "%E0%AE%B9%E0%AE%BF", "%E0%AE%B9%E0%AF%80", "%E0%AE%B9%E0%AF%86",
        "%E0%AE%B9%E0%AF%87", "%E0%AE%B9%E0%AF%88", "%E0%AE%B9%E0%AF%8D", "%E0%AE%B9", "%E0%AE%B7%E0%AF%8C", "%E0%AE%B7%E0%AF%8B",
        "%E0%AE%B7%E0%AF%8A", "%E0%AE%B7%E0%AE%BE", "%E0%AE%B7%E0%AE%BF", "%E0%AE%B7%E0%AF%80", "%E0%AE%B7%E0%AF%86", "%E0%AE%B7%E0%AF%87",
        "%E0%AE%B7%E0%AF%88", "%E0%AE%B7%E0%AF%8A", "%E0%AE%B7%E0%AF%8D", "%E0%AE%B7", "%E0%AE%B8%E0%AF%8C", "%E0%AE%B8%E0%AF%8B",
        "%E0%AE%B8%E0%AF%8A", "%E0%AE%B8%E0%AE%BE", "%E0%AE%B8%E0%AE%BF", "%E0%AE%B8%E0%AF%80", "%E0%AE%B8%E0%AF%86", "%E0%AE%B8%E0%AF%87",
        "%E0%AE%B8%E0%AF%88", "%E0%AE%B8%E0%AF%8D", "%E0%AE%B8", "%E0%AE%85", "%E0%AE%86", "%E0%AE%87", "%E0%AE%88", "%E0%AE%89",
        "%E0%AE%8A", "%E0%AE%8E", "%E0%AE%8F", "%E0%AE%90", "%E0%AE%92", "%E0%AE%93", "%E0%AE%94", "%E0%AE%83", "%E0%AE%B8%E0%AF%8D%E0%AE%B0%E0%AF%80", "%E2%80%98" };

    // Walks the keys in array order and rewrites the whole string for one key before moving to the
    // next. The bound comes from TamilText, so TamilReplace must be at least as long, or the loop
    // throws ArrayIndexOutOfBoundsException.
    for (int count = 0; count < TamilText.length; count++) {

      // replaceAll compiles the key as a regular expression on each pass. None of the current keys
      // contains a regex metacharacter, so each one matches literally. A new key containing ".",
      // "+", "[" or "$" would need Pattern.quote to keep that behaviour.
      unicodeStr = unicodeStr.replaceAll(TamilText[count], TamilReplace[count]);

    }
    // An empty input goes through every pass unchanged and comes back as "". Input containing none
    // of the keys is also returned as it arrived.
    return unicodeStr;
  }

  /**
   * Used for TAM. It applies the same keys as convertToTam, with the க்ஷ keys reordered, and the values are Tamil
   * characters rather than escapes.
   */
  private String convertToTam1(String unicodeStr) {
    // Each key is replaced by the TamilReplace value at the same index. For example, entry 0
    // yields "க்ஷௌ" and entry 12 yields "க்ஷ", so inserting or deleting in one array alone shifts
    // every later mapping. Keep a longer key ahead of any shorter key it contains, because once
    // the shorter key has run, the longer sequence no longer exists in the string. The first group
    // follows this rule: its lone one-character key closes the group, after every key that
    // contains it.
    String TamilText[] = { "ªþ÷", "«þ£", "ªþ£", "þ£", "V", "r", "þ§", "þ¨",
        "ªþ", "«þ", "¬þ", "z", "þ", "ªü÷", "«ü£", "ªü£", "ü£", "T", "p", "ü§",
        "ü¨", "ªü", "«ü", "¬ü", "ªü£", "x", "ü", "ªè÷", "«è£", "ªè£", "è£", "A",
        "W", "°", "Ã", "ªè", "«è", "¬è", "‚", "è", "ªé÷", "«é£", "ªé£", "é£",
        "B", "X", "±", "Ä", "ªé", "«é", "¬é", "ƒ", "é", "ªê÷", "«ê£", "ªê£",
        "ê£", "C", "Y", "²", "Å", "ªê", "«ê", "¬ê", "„", "ê", "ªë÷", "«ë£",
        "ªë£", "ë£", "D", "Z", "³", "Æ", "ªë", "«ë", "¬ë", "…", "ë", "ªì÷",
        "«ì£", "ªì£", "ì£", "®", "¯", "´", "Ç", "ªì", "«ì", "¬ì", "†", "ì",
        "ªí÷", "«í£", "ªí£", "í£", "E", "a", "µ", "È", "ªí", "«í", "¬í", "‡",
        "í", "ªî÷", "«î£", "ªî£", "î£", "F", "b", "¶", "É", "ªî", "«î", "¬î",
        "ˆ", "î", "ªï÷", "«ï£", "ªï£", "ï£", "G", "c", "¸", "Ë", "ªï", "«ï",
        "¬ï", "ªï£", "‰", "ï", "ªù÷", "«ù£", "ªù£", "ù£", "Q", "m", "Â", "Û",
        "ªù", "«ù", "¬ù", "ªù£", "¡", "ù", "ªð÷", "«ð£", "ªð£", "ð£", "H", "d",
        "¹", "Ì", "ªð", "«ð", "¬ð", "ªð£", "Š", "ð", "ªñ÷", "«ñ£", "ªñ£", "ñ£",
        "I", "e", "º", "Í", "ªñ", "«ñ", "¬ñ", "ªñ£", "‹", "ñ", "ªò÷", "«ò£",
        "ªò£", "ò£", "J", "f", "»", "Î", "ªò", "«ò", "¬ò", "ªò£", "Œ", "ò",
        "ªó÷", "«ó£", "ªó£", "ó£", "K", "g", "¼", "Ï", "ªó", "«ó", "¬ó", "˜",
        "ó", "ªô÷", "«ô£", "ªô£", "ô£", "L", "h", "½", "Ö", "ªô", "«ô", "¬ô",
        "™", "ô", "ª÷÷", "«÷£", "ª÷£", "÷£", "O", "k", "À", "Ù", "ª÷", "«÷", "¬÷",
        "œ", "÷", "ªõ÷", "«õ£", "ªõ£", "õ£", "M", "i", "¾", "×", "ªõ", "«õ",
        "¬õ", "ªõ£", "š", "õ", "ªö÷", "«ö£", "ªö£", "ö£", "N", "j", "¿", "Ø",
        "ªö", "«ö", "¬ö", "›", "ö", "ªø÷", "«ø£", "ªø£", "ø£", "P", "l", "Á",
        "Ú", "ªø", "«ø", "¬ø", "ªø£", "Ÿ", "ø", "ªý÷", "«ý£", "ªý£", "ý£", "U",
        "q", "ªý", "«ý", "¬ý", "y", "ý", "ªû÷", "«û£", "ªû£", "û£", "S", "o",
        "ªû", "«û", "¬û", "ªû£", "w", "û", "ªú÷", "«ú£", "ªú£", "ú£", "R", "n",
        "ªú", "«ú", "¬ú", "v", "ú", "Ü", "Ý", "Þ", "ß", "à", "á", "â", "ã", "ä",
        "å", "æ", "å÷", "ç", "ÿ", "ƒ" };
    // Every output is made of Tamil letters except the final "‘". No key contains a Tamil letter,
    // and no key follows the final entry. So text that has already been converted is never matched
    // again by a later key, and the order of keys only matters among the input symbols themselves.
    String TamilReplace[] = { "க்ஷௌ", "க்ஷோ", "க்ஷொ",
        "க்ஷா", "க்ஷி", "க்ஷீ",
        "க்ஷு", "க்ஷூ", "க்ஷெ",
        "க்ஷே", "க்ஷை", "க்ஷ்",
        "க்ஷ", "ஜௌ", "ஜோ", "ஜொ", "ஜா", "ஜி", "ஜீ", "ஜு", "ஜூ", "ஜெ", "ஜே",
        "ஜை", "ஜொ", "ஜ்", "ஜ", "கௌ", "கோ", "கொ", "கா", "கி", "கீ", "கு",
        "கூ", "கெ", "கே", "கை", "க்", "க", "ஙௌ", "ஙோ", "ஙொ", "ஙா", "ஙி", "ஙீ",
        "ஙு", "ஙூ", "ஙெ", "ஙே", "ஙை", "ங்", "ங", "சௌ", "சோ", "சொ", "சா", "சி",
        "சீ", "சு", "சூ", "செ", "சே", "சை", "ச்", "ச", "ஞௌ", "ஞோ", "ஞொ", "ஞா",
        "ஞி", "ஞீ", "ஞு", "ஞூ", "ஞெ", "ஞே", "ஞை", "ஞ்", "ஞ", "டௌ", "டோ", "டொ",
        "டா", "டி", "டீ", "டு", "டூ", "டெ", "டே", "டை", "ட்", "ட", "ணௌ", "ணோ",
        "ணொ", "ணா", "ணி", "ணீ", "ணு", "ணூ", "ணெ", "ணே", "ணை", "ண்", "ண", "தௌ",
        "தோ", "தொ", "தா", "தி", "தீ", "து", "தூ", "தெ", "தே", "தை", "த்", "த",
        "நௌ", "நோ", "நொ", "நா", "நி", "நீ", "நு", "நூ", "நெ", "நே", "நை",
        "நொ", "ந்", "ந", "னௌ", "னோ", "னொ", "னா", "னி", "னீ", "னு", "னூ", "னெ",
        "னே", "னை", "னொ", "ன்", "ன", "பௌ", "போ", "பொ", "பா", "பி", "பீ", "பு",
        "பூ", "பெ", "பே", "பை", "பொ", "ப்", "ப", "மௌ", "மோ", "மொ", "மா", "மி",
        "மீ", "மு", "மூ", "மெ", "மே", "மை", "மொ", "ம்", "ம", "யௌ", "யோ", "யொ",
        "யா", "யி", "யீ", "யு", "யூ", "யெ", "யே", "யை", "யொ", "ய்", "ய", "ரௌ",
        "ரோ", "ரொ", "ரா", "ரி", "ரீ", "ரு", "ரூ", "ரெ", "ரே", "ரை", "ர்", "ர",
        "லௌ", "லோ", "லொ", "லா", "லி", "லீ", "லு", "லூ", "லெ", "லே", "லை", "ல்",
        "ல", "ளௌ", "ளோ", "ளொ", "ளா", "ளி", "ளீ", "ளு", "ளூ", "ளெ", "ளே", "ளை",
        "ள்", "ள", "வௌ", "வோ", "வொ", "வா", "வி", "வீ", "வு", "வூ", "வெ",
        "வே", "வை", "வொ", "வ்", "வ", "ழௌ", "ழோ", "ழொ", "ழா", "ழி", "ழீ", "ழு",
        "ழூ", "ழெ", "ழே", "ழை", "ழ்", "ழ", "றௌ", "றோ", "றொ", "றா", "றி", "றீ",
        "று", "றூ", "றெ", "றே", "றை", "றொ", "ற்", "ற", "ஹௌ", "ஹோ", "ஹொ", "ஹா", "ஹி",
        "ஹீ", "ஹெ", "ஹே", "ஹை", "ஹ்", "ஹ", "ஷௌ", "ஷோ", "ஷொ", "ஷா", "ஷி", "ஷீ",
        "ஷெ", "ஷே", "ஷை", "ஷொ", "ஷ்", "ஷ", "ஸௌ", "ஸோ", "ஸொ", "ஸா", "ஸி", "ஸீ",
        "ஸெ", "ஸே", "ஸை", "ஸ்", "ஸ", "அ", "ஆ", "இ", "ஈ", "உ", "ஊ", "எ", "ஏ", "ஐ", "ஒ",
        "ஓ", "ஔ", "ஃ", "ஸ்ரீ", "‘" };
    // Every key scans the whole current string, even when it cannot occur. The cost therefore
    // grows with the number of keys times the text length, which is worth keeping in mind before
    // calling this on large documents.
    for (int count = 0; count < TamilText.length; count++) {

      // Reassigning the parameter carries the running result into the next pass, since each
      // replaceAll returns a new String. As in convertToTam, no key holds a regex metacharacter
      // and no value holds "$" or a backslash, so both sides are taken literally.
      unicodeStr = unicodeStr.replaceAll(TamilText[count], TamilReplace[count]);

    }
    // Digits and spaces match no key and come back unchanged. Many ASCII letters, such as "V",
    // "r", "A" and "m", are keys, so any Latin text mixed into the input is rewritten as well.
    return unicodeStr;
  }
}
