/*
 * Holds one prebuilt HTML card per app topic as a static string, which callers read and render
 * directly. The class has no methods, so reading a field is its whole interface. All the cards
 * share one layout. Each is a fieldset holding bold, centered content inside a bamini font face.
 * It has a deeppink size-5 heading framed by the same emoji character reference on both sides, a
 * green size-4 body, and a blue size-5 link whose anchor text is the same in each card and whose
 * path picks the topic. Each string ends with a <br> after the closing fieldset, so cards placed
 * one after another keep a line between them.
 */
package dictionary.content;

/**
 * All members are static fields set when the class is initialized, so the strings exist before any
 * caller reads one and no instance is needed.
 */
public class TopicHtml {

    /**
     * The closing tags unwind the nesting in order. The heading font, the green body font and the
     * blue link font each close where their text ends, and the last </font> after </a> closes the
     * outer bamini face. The + chain of literals is a constant expression joined into one string
     * at compile time, so the Java line breaks add no whitespace. Where body text runs across two
     * literals, a space at the end or start of one piece is the only gap between the words.
     * Attribute values such as deeppink, 5 and the link paths contain no spaces, quotes or >,
     * which is why HTML accepts them unquoted.
     */
    public static String englishGrammarHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F4DD;<tt>English Grammar</tt> (,q;fpyp~;-y NgRtjw;fhd mbg;gil)&#x1F4DD;</font><br><br>"
            +"<font color=green size=4>"
            +"ruskhf Mq;fpyk; NgRtjw;F mbg;gilahd <tt>Grammar</tt> mtrpak;."
            +" kpfTk; vspjhf <tt>English Grammar</tt> fw;Wf;nfhs;s"
            +"</font><br><br>"

            +"<a href=https://dictapp.example/tamildictionary/english_grammar><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * &#39; and &#34; are the single and double quote. Using the entity for the double quote
     * avoids escaping it inside the Java literal. A bare > between tags is shown as text by HTML
     * parsers, so these separators need no escaping.
     */
    public static String phrasesIdiomsHtml = "<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F383;<tt>Phrases and Idioms</tt> (,q;yp~;-y $l ,JNghd;w tupfs;!!)&#x1F383;</font><br><br>"
            +"<font color=green size=4>"
            +"&#39;vdf;F Vw;fdNt fhJ Fj;jpahr;R&#34;"
            +"> &#39;Kisr;R %Z ,iy tply&#34;"
            +"> &#39;tl Nghr;Nr&#34;"
            +"> &#39;ngl;Nuhkhf;]; iyl;Nljhd; NtZkh?&#34; vd;W ehk; jkpopy; <tt>Indirect</tt>-Mf nrhy;tijg; Nghy; Mq;fpyj;jpYk; cs;s nrhw;fis njupe;J nfhs;s"
            +"</font><br><br>"
            
            +"<a href=https://dictapp.example/tamildictionary/Phrases><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * Only the English place names sit inside <tt>, which switches them to a monospace family
     * instead of the inherited bamini face. The body pieces start with a space so the joined
     * literals stay separate words.
     */
    public static String conversationHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F46F;<tt>Conversation</tt> (ruskhf Mq;fpyj;jpy; Ngr Ntz;Lkh?)&#x1F46F;</font><br><br>"
            +"<font color=green size=4>"
            +"vy;yh ,lq;fspYk; <tt>(Bank, Restaurant, Hospital</tt> cl;gl) Mq;fpyj;jpy; vg;gb Ngr Ntz;Lk;?"
            +" nghJ ,lq;fspy; ek;Kld; xUtH Mq;fpyj;jpy; Ngrpdhy;"
            +" mtUf;F vg;gb Mq;fpyj;jpy; gjpy; mspf;f Ntz;Lk; vd;gij mwpe;J nfhs;s "
            +"</font><br><br>"

            +"<a href=https://dictapp.example/tamildictionary/Conversation><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * The heading's <tt> closes just before a hyphen, so only the English title is drawn in
     * monospace and the rest of the heading falls back to the bamini face. The body's <tt> wraps
     * only the parenthesized English subject list.
     */
    public static String technicalDictionaryHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F52D;<tt>Technical Dictionary!! - Technic</tt>-f;fhd bf;rdup!!!&#x1F52D;</font><br><br>"
            +"<font color=green size=4>"
            +"Mq;fpy thHj;ijfis Kf;fpa gpupTfspd; <tt>(Administration, Agriculture, Politics, Engineering</tt> cl;gl)"
            +" fPo; njhFj;j gl;baiy vspjhf mwpe;J nfhs;s "
            +"</font><br><br>"
            
            +"<a href=https://dictapp.example/tamildictionary/Tech_Dic><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * This card uses no <tt>, so the whole heading and body render in the bamini face. Its >
     * characters stay literal text under the same parsing rule noted for phrasesIdiomsHtml.
     */
    public static String dailySentencesHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F4C5;,d;W - jpdKk; fw;Nghk;! jpzwhky; Mq;fpyk; NgRNthk;!!&#x1F4C5;</font><br><br>"
            +"<font color=green size=4>"
            +"jpdk; xU nrhy;> jpdk; xU fl;Liu> nghd;nkhop>"
            +" ,d;iwa ehspd; tuyhW> ,d;iwa Njjpapy; gpwe;J rupj;jpuj;jpy; ,lk; gpbj;jtHfisg; gw;wp mwpa "
            +"</font><br><br>"
            
            +"<a href=https://dictapp.example/tamildictionary/Daily><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * The green body carries its own <br>, splitting the text into two lines without closing and
     * reopening the size-4 font. The <tt> in the heading holds only a slash, which keeps that one
     * character out of the bamini face.
     */
    public static String animalsAndStoriesHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F423;fijfs; <tt>/</tt> fl;Liufs;&#x1F423;</font><br><br>"
            +"<font color=green size=4>"
            +"kdij mikjpg;gLj;jTk;> mwpit tsHf;fTk; gyjug;gl;l fl;Liufs; kw;Wk; fijfs; fhj;jpUf;fpwJ cq;fSf;fhf..<br>"
            +"fij nrhy;Yq;f.. fij nrhy;Yq;fd;D er;rupf;Fk; Fl;B];fSf;Fk; fUj;jhd fijfs; nrhy;yTk;> ePq;fs; Mq;fpyk; fw;fTk;"
            +"</font><br><br>" 
            
            +"<a href=https://dictapp.example/tamildictionary/Story><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * The <tt> wraps the parenthesized English word in the heading. The two exclamation marks come
     * after the closing emoji reference, so they fall outside the emoji frame that the other
     * headings end with.
     */
    public static String notificationsHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F514;epj;uhtpd; jpdrup mwptpg;Gfs; <tt>(Notifications)</tt>&#x1F514;!!</font><br><br>"
            +"<font color=green size=4>"
            +"epj;uh Mq;fpyk;-jkpo;-Mq;fpyk; mfuhjp cq;fSf;fhf mDg;gpAs;s gpuj;Naf jpdrup mwptpg;Gfis jtwhky; gbf;f"
            +"</font><br><br>"

            +"<a href=https://dictapp.example/tamildictionary/Notification><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * The green font's opening tag shares a literal with the first body text here, unlike most
     * cards, but the joined output has the same structure. A trailing space on each middle piece
     * separates it from the next.
     */
    public static String missingInfoHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F4E2;Ke;ija gjpTfs;! - ePq;fs; jtwtpl;l jfty;fs;!!&#x1F4E2;</font><br><br>"
            +"<font color=green size=4>epj;uh Mq;fpyk;-jkpo;-Mq;fpyk; mfuhjp thapyhf jpde;NjhWk; cq;fSf;F tUk;"
            +" jfty;fspy; ePq;fs; jtwtpl;l jfty;fs; midj;Jk; Ke;ija gjpTfs; gFjpapy; jtwhky; "
            +"Nrkpf;fg;gl;Ls;sJ. clNd gbf;f"
            +"</font><br><br>"

            +"<a href=https://dictapp.example/tamildictionary/Missing_info><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * Only the heading text, the body text and the link path distinguish this card. Editing the
     * path changes where the link goes without touching the layout.
     */
    public static String savedNotificationsHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F4BD;Nrkpj;j mwptpg;Gfs;- gpbj;jij jpUk;g jpUk;g gbf;fyhk;!!&#x1F4BD;</font><br><br>"
            +"<font color=green size=4>"
            +"ePq;fs; Nrkpj;J itj;Js;s Kf;fpa mwptpg;Gfis ,g;NghJ gbf;f"
            +"</font><br><br>"
            
            +"<a href=https://dictapp.example/tamildictionary/Saved_Nottification><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";       


    /**
     * <tt> appears twice, once in the heading and once in the body, each time around the same
     * English term. The body continues into a second literal after a trailing space.
     */
    public static String abbreviationHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F520;<tt>Abbreviation</tt> - Mq;fpy RUf;fq;fSk;! tpsf;fq;fSk;!!&#x1F520;</font><br><br>"
            +"<font color=green size=4>"
            +"Mq;fpyj;jpy; cs;s <tt>Abbreviation</tt>-fspd; tpupthf;fq;fs; kw;Wk; "
            +"tpsf;fq;fis vLj;Jf;fhl;Lld; mwpa"
            +"</font><br><br>"
            
            +"<a href=https://dictapp.example/tamildictionary/Abbreviation><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";
        

    /**
     * The body's <tt> wraps a parenthesized English list, including its commas and the trailing
     * "etc.,", so the whole list is drawn in monospace. The first body literal ends with a space
     * so it does not run into the next piece.
     */
    public static String smartToolsHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F526;gyjug;gl;l fUtpfs; xNu ,lj;jpy;!! - ];khHl; fUtpfs;!!&#x1F526;</font><br><br>"
            +"<font color=green size=4>"
            +"cq;fs; Ntiyia ];khHl;lhf nra;a Ntz;Lkh? - nuhf;f vz;zpf;if> "
            +"fhk;g];> fhy;FNyl;lH <tt>(GST, EMI, TNEB Bill, etc.,)</tt> cl;gl NkYk; gy ];khHl; fUtpfis gad;gLj;j"
            +"</font><br><br>"
            
            +"<a href=https://dictapp.example/tamildictionary/Smart_tools><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>"; 
        

    /**
     * The closing </font></center></b></fieldset><br> sits on the link literal instead of its own
     * line. The joined string is the same as in the other cards, so the ending <br> still
     * separates this card from the next.
     */
    public static String importantWordsHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F31F;<tt>Important Words</tt> - KOjha; fw;Nghk;! Kf;fpa thHj;ijfis!!!&#x1F31F;</font><br><br>"
            +"<font color=green size=4>"
            +"vy;yh Mq;fpy thHj;ijfSk; fw;Wf;nfhz;L Fog;gpf;nfhs;shky; NjHe;njLf;fg;gl;l "
            +"Kf;fpa Mq;fpy thHj;ijfspd; mHj;jq;fis mwpe;J nfhs;s"
            +"</font><br><br>" 
            
            +"<a href=https://dictapp.example/tamildictionary/Important_Words><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font></center></b></fieldset><br>";
        

    /**
     * No English text appears, so there is no <tt>. The heading holds only the emoji-framed title
     * before the <br><br>.
     */
    public static String atthisudiHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F300;Mj;jpr;R+b&#x1F300;</font><br><br>"
            +"<font color=green size=4>"
            +"xsitahupd; mKj tupfshd Mj;jpr;R+bia Mq;fpyk; kw;Wk; tpsf;fj;Jld; mwpa"
            +"</font><br><br>"
            
            +"<a href=https://dictapp.example/tamildictionary/Atthisudi><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>"; 
        

    /**
     * Same shape as the plainer cards, with no <tt> and a single-literal body between the green
     * font tags.
     */
    public static String riddlesHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F490;gonkhopfs;&#x1F490;</font><br><br>"
            +"<font color=green size=4>"
            +"jpdrup tho;tpy; vLj;Jf;fhl;bw;fhf gad;gLj;Jk; gonkhopfis Mq;fpyj;jpy; mwpa"
            +"</font><br><br>"

            +"<a href=https://dictapp.example/tamildictionary/Riddles><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";
        

    /**
     * The heading is split across two literals. The second starts with a space, so the joined
     * heading keeps a gap before its hyphen, and the emoji reference and closing </font> come only
     * at the end of the second piece.
     */
    public static String homeNeedsHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F344;<tt>Home Needs /</tt> Mq;fpy ngaH nrhy;yp miog;Nghk;"
            +" - ek; tPl;Lg;nghUl;fis!!!&#x1F344;</font><br><br>"
            +"<font color=green size=4>"
            +"md;whlk; ek; tPl;by; gad;gLj;Jk; nghUl;fspd; Mq;fpy ngaHfis mwpe;J nfhs;s"
            +"</font><br><br>"

            +"<a href=https://dictapp.example/tamildictionary/Home_Needs><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";
        
        
    /**
     * &lt; keeps the first body character from being read as the start of a tag.
     */
    public static String thirukuralHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F389;jpUf;Fws;&#x1F389;</font><br><br>"
            +"<font color=green size=4>"
            +"&lt;ubapy; cyif MSk; xg;gw;w E}yhd jpUf;Fws; gw;wpa "
            +"KO jfty;fis mwpa"
            +"</font><br><br>"

            +"<a href=https://dictapp.example/tamildictionary/Triukural><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";

            
    /**
     * The <tt> opens before the first emoji reference, so that emoji and the English label share
     * the monospace span. The closing emoji stays in the bamini face.
     */
    public static String wordCategoriesHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5><tt>&#x1F6B5;Word Categories /</tt> thHj;ijfis tifg;gLj;jp mwpNthk;!&#x1F6B5;</font><br><br>"
            +"<font color=green size=4>"
            +"epiwa thHj;ijfis xU gpuptpd; <tt>(Category)</tt> fPo; fw;Fk; NghJ ,d;Dk; vspjhf fw;Wf;nfhs;syhk;. "
            +"vg;NghJk; kwf;fhky; epidtpy; ,Uf;Fk; tifg;gLj;jg;gl;l thHj;ijfis fw;f"
            +"</font><br><br>"

            
            +"<a href=https://dictapp.example/tamildictionary/Word_Categories><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * The <tt> wraps the English label and its slash. The rest of the heading and the whole body
     * stay in the bamini face.
     */
    public static String homophonesHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F38E;<tt>Homophones /</tt> xNu cr;rupg;gpy; ,U nrhw;fs;!!&#x1F38E;</font><br><br>"
            +"<font color=green size=4>"
            +"xNu cr;rupg;gpy; ,Uf;Fk; ,U thHj;ijfis njhFj;J mjw;fhd jkpo; tpsf;fKk; nfhLf;fg;gl;Ls;sJ. gbj;J gad;ngw"
            +"</font><br><br>"
            
            +"<a href=https://dictapp.example/tamildictionary/Homophones><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";


    /**
     * The <tt> opens at the end of one literal and its text and </tt> follow in the next; joining
     * gives one unbroken tag pair. The green font is closed, and only then are the two <br> tags
     * added in a separate literal before the link.
     */
    public static String  pdfBookStoreHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F33A;<tt>"
            +"PDF BOOK STORE</tt>!!&#x1F33A;</font><br><br>"
            +"<font color=green size=4>"
            + "nkhigy; Gj;jfk;!<br>"
            + "fy;tp> Md;kPfk;> tptrhak;> Ranjhopy;> Nghl;b Nju;TfSf;fhd jfty;fs; vd gy;NtW jiyg;"
            + "Gfspd;fPo; njhFf;fg;gl;l jfty;fs; <tt>PDF</tt> tbtpy; ngw;wpl"
            +"</font>"
            +"<br><br>"
            + "<a href=https://dictapp.example/tamildictionary/PdfBookStore><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"
            +"</center></b></fieldset><br>";

    /**
     * Unlike the ASCII-based text elsewhere, the heading's <tt> holds Unicode Tamil characters, so
     * it renders through the monospace family's own glyphs rather than the bamini mapping. The
     * Java source must be read with an encoding that keeps those characters intact.
     */
    public static String  bookStoreHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F33A;<tt>புத்தகங்கள்</tt>!!&#x1F33A;</font><br><br>"
            +"<font color=green size=4>"
            + "thrpg;gij Nerpg;Nghk;!<br>"
            + "fy;tp> Md;kPfk;> tptrhak;> Ranjhopy;> Nghl;b Nju;TfSf;fhd jfty;fs; vd gy;NtW jiyg;"
            + "Gfspd;fPo; njhFf;fg;gl;l jfty;fis Gj;jf tbtpy; ngw;wpl"
            +"</font>"                                  
            +"<br><br>"                                                   
            + "<a href=https://dictapp.example/tamildictionary/BookStore><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"      
            +"</center></b></fieldset><br>";

    /**
     * The first body line ends with its own <br> inside the green font. The text before and after
     * that break is split over three literals, with the last two joined directly.
     */
    public static String  ocrScannerHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F33A;<tt>OCR SCANNER</tt>!!&#x1F33A;</font><br><br>"
            +"<font color=green size=4>"
            + "Vl;by; cs;s vOj;Jf;fs;.. fk;g;A+l;lupy;!..<br>"
            + "Gj;jfj;jpy; cs;s vOj;Jf;fis <tt>Scan</tt> nra;J b[pl;ly; tbtpy; ilg; nra;j vOj;Jf;"
            + "fshf ngw;wpl Ntz;Lkh?"
            +"</font>"
            +"<br><br>"
            + "<a href=https://dictapp.example/tamildictionary/OcrScanner><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"     
            +"</center></b></fieldset><br>";


    /**
     * Two body lines are separated by a <br> kept inside the green font. The heading's English
     * label sits in <tt> like most headings.
     */
    public static String  scientificNameHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F33A;<tt>SCIENTIFIC NAME</tt>!!&#x1F33A;</font><br><br>"
            +"<font color=green size=4>"
            + "cd; Ngu; nrhy;y Mirjhd;!..<br>"
            + "xt;nthU jhtuj;jpw;Fk;> tpyq;fpw;Fkhd mwptpay; ngaiu njupe;J nfhs;s Ntz;Lkh?"
            +"</font>"
            +"<br><br>"
            + "<a href=https://dictapp.example/tamildictionary/SciName><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"     
            +"</center></b></fieldset><br>";

    /**
     * As in bookStoreHtml, the <tt> holds Unicode Tamil text. The body contains two <br> tags,
     * giving three lines under one size-4 font.
     */
    public static String  solliAdiHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F33A;<tt>சொல்லிஅடி</tt>!!&#x1F33A;</font><br><br>"
            +"<font color=green size=4>"
            + "jkpNohL tpisahL!<br>"
            + "jkpopy; cs;s thu;j;ijfNshL tpisahl Ntz;Lkh?<br>vz;zw;w jkpo; thu;j;ijfSld; tpisahbl.." 
            +"</font>"
            +"<br><br>"
            + "<a href=https://dictapp.example/tamildictionary/SolliAdi><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"     
            +"</center></b></fieldset><br>";

    /**
     * The % inside <tt> needs no escaping, because HTML treats it as plain text and the Java
     * literal is never used as a format string here. A <br> follows it within the same body
     * literal.
     */
    public static String  percentageCalculatorHtml="<fieldset><b><center><font face=bamini><font color=deeppink size=5>&#x1F33A;<tt>PERCENTAGE CALCULATOR</tt>!!&#x1F33A;</font><br><br>"
            +"<font color=green size=4>"
            + "vj;jid rjtPjk;<tt>%</tt><br>vj;jid rjtPjk; vd vspjhf fzf;fpl Ntz;Lkh?"
            +"</font>"
            +"<br><br>"
            + "<a href=https://dictapp.example/tamildictionary/PercentageCalculator><font color=blue size=5>,q;Nf fpspf; nra;Aq;fs;!</font></a></font>"     
            +"</center></b></fieldset><br>";

}
