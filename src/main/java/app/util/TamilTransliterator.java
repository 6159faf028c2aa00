/*
 * Converts text typed as ASCII key sequences into Tamil Unicode letters by running a fixed chain
 * of whole-string String.replace calls, one per key. The static convert entry point makes a
 * throwaway instance and calls the private transliterate method only for conversion type 0; every
 * other type yields an empty string. Because each replace rewrites all occurrences at once, the
 * order of the chain is the whole algorithm. Longer keys must run before any shorter key they
 * contain, and Tamil letters written by one step are never matched by later ASCII keys.
 */
package app.util;

public class TamilTransliterator {


    /**
     * Keys follow one scheme. A consonant key alone gives the consonant with its inherent vowel. A
     * following h, p or P adds the ா, ி or ீ sign, and a following ; adds the pulli. A leading n,
     * N or i stands for the ெ, ே or ை sign, which Unicode stores after the consonant, so those
     * keys also reorder the two characters.
     */
    private String transliterate(String tamilWord) {

        // These pairs run before every consonant group, so their letters are taken before any
        // later key can split them. "u;" and "uP" have no rule in the ர group below, where a bare
        // "u" would become ர and leave the ";" or "P" behind.
        tamilWord = tamilWord.replace("sp", "ளி");
        tamilWord = tamilWord.replace("hp", "ரி");
        tamilWord = tamilWord.replace("hP", "ரீ");
        tamilWord = tamilWord.replace("uP", "ரீ");
        tamilWord = tamilWord.replace("u;", "ர்");
        tamilWord = tamilWord.replace("h;", "ர்");
        tamilWord = tamilWord.replace("H", "ர்");
        // Each group lists three-character keys first, then two-character, then single. "nfh" must
        // become கொ here: if "fh" ran first it would become கா and leave "nகா", and no later rule
        // matches a bare "n". A trailing s after an n-prefixed key gives the ௌ sign.
        tamilWord = tamilWord.replace(("nfs"), ("கௌ"));
        tamilWord = tamilWord.replace(("Nfh"), ("கோ"));
        tamilWord = tamilWord.replace(("nfh"), ("கொ"));
        tamilWord = tamilWord.replace(("fh"), ("கா"));
        tamilWord = tamilWord.replace(("fp"), ("கி"));
        tamilWord = tamilWord.replace(("fP"), ("கீ"));
        // Single capital or symbol keys give a consonant with its u or uu sign in one keystroke,
        // e.g. "F" gives கு and "$" gives கூ.
        tamilWord = tamilWord.replace(("F"), ("கு"));
        tamilWord = tamilWord.replace(("$"), ("கூ"));
        tamilWord = tamilWord.replace(("nf"), ("கெ"));
        tamilWord = tamilWord.replace(("Nf"), ("கே"));
        tamilWord = tamilWord.replace(("if"), ("கை"));
        tamilWord = tamilWord.replace(("f;"), ("க்"));
        tamilWord = tamilWord.replace(("f"), ("க"));

        tamilWord = tamilWord.replace(("nqs"), ("ஙௌ"));
        tamilWord = tamilWord.replace(("Nqh"), ("ஙோ"));
        tamilWord = tamilWord.replace(("nqh"), ("ஙொ"));
        tamilWord = tamilWord.replace(("qh"), ("ஙா"));
        tamilWord = tamilWord.replace(("qp"), ("ஙி"));
        tamilWord = tamilWord.replace(("qP"), ("ஙீ"));
        tamilWord = tamilWord.replace(("nq"), ("ஙெ"));
        tamilWord = tamilWord.replace(("Nq"), ("ஙே"));
        tamilWord = tamilWord.replace(("iq"), ("ஙை"));
        // The pulli key runs just before the bare consonant; otherwise "q;" would become ங
        // followed by a loose ";".
        tamilWord = tamilWord.replace(("q;"), ("ங்"));
        tamilWord = tamilWord.replace(("q"), ("ங"));


        tamilWord = tamilWord.replace(("nrs"), ("சௌ"));
        tamilWord = tamilWord.replace(("Nrh"), ("சோ"));
        tamilWord = tamilWord.replace(("nrh"), ("சொ"));
        tamilWord = tamilWord.replace(("rh"), ("சா"));
        tamilWord = tamilWord.replace(("rp"), ("சி"));
        tamilWord = tamilWord.replace(("rP"), ("சீ"));
        tamilWord = tamilWord.replace(("R"), ("சு"));
        tamilWord = tamilWord.replace(("#"), ("சூ"));
        tamilWord = tamilWord.replace(("nr"), ("செ"));
        tamilWord = tamilWord.replace(("Nr"), ("சே"));
        tamilWord = tamilWord.replace(("ir"), ("சை"));
        tamilWord = tamilWord.replace(("r;"), ("ச்"));
        tamilWord = tamilWord.replace(("r"), ("ச"));


        tamilWord = tamilWord.replace(("n[s"), ("ஜௌ"));
        tamilWord = tamilWord.replace(("N[h"), ("ஜோ"));
        tamilWord = tamilWord.replace(("n[h"), ("ஜொ"));
        tamilWord = tamilWord.replace(("[h"), ("ஜா"));
        tamilWord = tamilWord.replace(("[p"), ("ஜி"));
        tamilWord = tamilWord.replace(("[P"), ("ஜீ"));
        // The ஜ group spells its u and uu signs as "[" followed by "{" or "_". These pairs must
        // run before the ஷ group turns every remaining "{" into ஷு.
        tamilWord = tamilWord.replace(("[{"), ("ஜு"));
        tamilWord = tamilWord.replace(("[_"), ("ஜூ"));
        tamilWord = tamilWord.replace(("n["), ("ஜெ"));
        tamilWord = tamilWord.replace(("N["), ("ஜே"));
        tamilWord = tamilWord.replace(("i["), ("ஜை"));
        tamilWord = tamilWord.replace(("[;"), ("ஜ்"));
        tamilWord = tamilWord.replace(("["), ("ஜ"));
        tamilWord = tamilWord.replace(("ஜ{"), ("ஜு"));
        tamilWord = tamilWord.replace(("ஜ_"), ("ஜூ"));

        tamilWord = tamilWord.replace(("nQs"), ("ஞௌ"));
        tamilWord = tamilWord.replace(("NQh"), ("ஞோ"));
        tamilWord = tamilWord.replace(("nQh"), ("ஞொ"));
        tamilWord = tamilWord.replace(("Qh"), ("ஞா"));
        tamilWord = tamilWord.replace(("Qp"), ("ஞி"));
        tamilWord = tamilWord.replace(("QP"), ("ஞீ"));
        tamilWord = tamilWord.replace(("nQ"), ("ஞெ"));
        tamilWord = tamilWord.replace(("NQ"), ("ஞே"));
        tamilWord = tamilWord.replace(("iQ"), ("ஞை"));
        tamilWord = tamilWord.replace(("Q;"), ("ஞ்"));
        tamilWord = tamilWord.replace(("Q"), ("ஞ"));


        tamilWord = tamilWord.replace(("nls"), ("டௌ"));
        tamilWord = tamilWord.replace(("Nlh"), ("டோ"));
        tamilWord = tamilWord.replace(("nlh"), ("டொ"));
        tamilWord = tamilWord.replace(("lp"), ("டி"));
        tamilWord = tamilWord.replace(("lP"), ("டீ"));
        tamilWord = tamilWord.replace(("lh"), ("டா"));
        // b and B are one-key alternatives to "lp" and "lP", giving the same டி and டீ.
        tamilWord = tamilWord.replace(("b"), ("டி"));
        tamilWord = tamilWord.replace(("B"), ("டீ"));
        tamilWord = tamilWord.replace(("L"), ("டு"));
        tamilWord = tamilWord.replace(("^"), ("டூ"));
        tamilWord = tamilWord.replace(("nl"), ("டெ"));
        tamilWord = tamilWord.replace(("Nl"), ("டே"));
        tamilWord = tamilWord.replace(("il"), ("டை"));
        tamilWord = tamilWord.replace(("l;"), ("ட்"));
        tamilWord = tamilWord.replace(("l"), ("ட"));

        tamilWord = tamilWord.replace(("nzs"), ("ணௌ"));
        tamilWord = tamilWord.replace(("Nzh"), ("ணோ"));
        tamilWord = tamilWord.replace(("nzh"), ("ணொ"));
        tamilWord = tamilWord.replace(("zh"), ("ணா"));
        tamilWord = tamilWord.replace(("zp"), ("ணி"));
        tamilWord = tamilWord.replace(("zP"), ("ணீ"));
        // After a u-sign key, a following h means the uu sign rather than ா. "Zh" gives ணூ, so it
        // must precede the bare "Z" rule; "Z}" is a second spelling of the same letter.
        tamilWord = tamilWord.replace(("Zh"), ("ணூ"));
        tamilWord = tamilWord.replace(("Z}"), ("ணூ"));
        tamilWord = tamilWord.replace(("nz"), ("ணெ"));
        tamilWord = tamilWord.replace(("Nz"), ("ணே"));
        tamilWord = tamilWord.replace(("iz"), ("ணை"));
        tamilWord = tamilWord.replace(("z;"), ("ண்"));
        tamilWord = tamilWord.replace(("Z"), ("ணு"));
        tamilWord = tamilWord.replace(("z"), ("ண"));

        tamilWord = tamilWord.replace(("njs"), ("தௌ"));
        tamilWord = tamilWord.replace(("Njh"), ("தோ"));
        tamilWord = tamilWord.replace(("njh"), ("தொ"));
        tamilWord = tamilWord.replace(("jh"), ("தா"));
        tamilWord = tamilWord.replace(("jp"), ("தி"));
        tamilWord = tamilWord.replace(("jP"), ("தீ"));
        tamilWord = tamilWord.replace(("Jh"), ("தூ"));
        tamilWord = tamilWord.replace(("Jh"), ("தூ"));
        tamilWord = tamilWord.replace(("J}"), ("தூ"));
        tamilWord = tamilWord.replace(("J"), ("து"));
        tamilWord = tamilWord.replace(("nj"), ("தெ"));
        tamilWord = tamilWord.replace(("Nj"), ("தே"));
        tamilWord = tamilWord.replace(("ij"), ("தை"));
        tamilWord = tamilWord.replace(("j;"), ("த்"));
        tamilWord = tamilWord.replace(("j"), ("த"));
        tamilWord = tamilWord.replace(("nes"), ("நௌ"));
        tamilWord = tamilWord.replace(("Neh"), ("நோ"));
        tamilWord = tamilWord.replace(("neh"), ("நொ"));
        tamilWord = tamilWord.replace(("eh"), ("நா"));
        tamilWord = tamilWord.replace(("ep"), ("நி"));
        tamilWord = tamilWord.replace(("eP"), ("நீ"));
        tamilWord = tamilWord.replace(("E}"), ("நூ"));
        tamilWord = tamilWord.replace(("Eh"), ("நூ"));
        tamilWord = tamilWord.replace(("E"), ("நு"));
        tamilWord = tamilWord.replace(("ne"), ("நெ"));
        tamilWord = tamilWord.replace(("Ne"), ("நே"));
        tamilWord = tamilWord.replace(("ie"), ("நை"));
        tamilWord = tamilWord.replace(("e;"), ("ந்"));
        tamilWord = tamilWord.replace(("e"), ("ந"));
        tamilWord = tamilWord.replace(("nds"), ("னௌ"));
        tamilWord = tamilWord.replace(("Ndh"), ("னோ"));
        tamilWord = tamilWord.replace(("ndh"), ("னொ"));
        tamilWord = tamilWord.replace(("dh"), ("னா"));
        tamilWord = tamilWord.replace(("dp"), ("னி"));
        tamilWord = tamilWord.replace(("dP"), ("னீ"));
        tamilWord = tamilWord.replace(("D}"), ("னூ"));
        tamilWord = tamilWord.replace(("Dh"), ("னூ"));
        tamilWord = tamilWord.replace(("D"), ("னு"));
        tamilWord = tamilWord.replace(("nd"), ("னெ"));
        tamilWord = tamilWord.replace(("Nd"), ("னே"));
        tamilWord = tamilWord.replace(("id"), ("னை"));
        tamilWord = tamilWord.replace(("d;"), ("ன்"));
        tamilWord = tamilWord.replace(("d"), ("ன"));


        tamilWord = tamilWord.replace(("ngs"), ("பௌ"));
        tamilWord = tamilWord.replace(("Ngh"), ("போ"));
        tamilWord = tamilWord.replace(("ngh"), ("பொ"));
        tamilWord = tamilWord.replace(("gh"), ("பா"));
        tamilWord = tamilWord.replace(("gp"), ("பி"));
        tamilWord = tamilWord.replace(("gP"), ("பீ"));
        // Capital "G" alone gives பு, so "G+" leaves this group as "பு+" and is lengthened to பூ
        // in the "+" fix-ups at the end.
        tamilWord = tamilWord.replace(("G"), ("பு"));
        tamilWord = tamilWord.replace(("ng"), ("பெ"));
        tamilWord = tamilWord.replace(("Ng"), ("பே"));
        tamilWord = tamilWord.replace(("ig"), ("பை"));
        tamilWord = tamilWord.replace(("g;"), ("ப்"));
        tamilWord = tamilWord.replace(("g"), ("ப"));

        tamilWord = tamilWord.replace(("nks"), ("மௌ"));
        tamilWord = tamilWord.replace(("Nkh"), ("மோ"));
        tamilWord = tamilWord.replace(("nkh"), ("மொ"));
        tamilWord = tamilWord.replace(("kh"), ("மா"));
        tamilWord = tamilWord.replace(("kp"), ("மி"));
        tamilWord = tamilWord.replace(("kP"), ("மீ"));
        tamilWord = tamilWord.replace(("K"), ("மு"));
        tamilWord = tamilWord.replace(("%"), ("மூ"));
        tamilWord = tamilWord.replace(("nk"), ("மெ"));
        tamilWord = tamilWord.replace(("Nk"), ("மே"));
        tamilWord = tamilWord.replace(("ik"), ("மை"));
        tamilWord = tamilWord.replace(("k;"), ("ம்"));
        tamilWord = tamilWord.replace(("k"), ("ம"));


        tamilWord = tamilWord.replace(("nas"), ("யௌ"));
        tamilWord = tamilWord.replace(("Nah"), ("யோ"));
        tamilWord = tamilWord.replace(("nah"), ("யொ"));
        tamilWord = tamilWord.replace(("ah"), ("யா"));
        tamilWord = tamilWord.replace(("ap"), ("யி"));
        tamilWord = tamilWord.replace(("aP"), ("யீ"));
        // Like "G", "A" gives யு here, so "A+" reaches the end of the chain as "யு+" and becomes
        // யூ there.
        tamilWord = tamilWord.replace(("A"), ("யு"));

        tamilWord = tamilWord.replace(("A+"), ("யூ"));

        tamilWord = tamilWord.replace(("na"), ("யெ"));
        tamilWord = tamilWord.replace(("Na"), ("யே"));
        tamilWord = tamilWord.replace(("ia"), ("யை"));
        tamilWord = tamilWord.replace(("a;"), ("ய்"));
        tamilWord = tamilWord.replace(("a"), ("ய"));


        // The ர group has no pulli or ீ key; "u;" and "uP" were converted at the start of the
        // chain.
        tamilWord = tamilWord.replace(("nus"), ("ரௌ"));
        tamilWord = tamilWord.replace(("Nuh"), ("ரோ"));
        tamilWord = tamilWord.replace(("nuh"), ("ரொ"));
        tamilWord = tamilWord.replace(("uh"), ("ரா"));
        tamilWord = tamilWord.replace(("up"), ("ரி"));

        tamilWord = tamilWord.replace(("U"), ("ரு"));
        tamilWord = tamilWord.replace(("&"), ("ரூ"));
        tamilWord = tamilWord.replace(("nu"), ("ரெ"));
        tamilWord = tamilWord.replace(("Nu"), ("ரே"));
        tamilWord = tamilWord.replace(("iu"), ("ரை"));
        tamilWord = tamilWord.replace(("u"), ("ர"));


        tamilWord = tamilWord.replace(("nys"), ("லௌ"));
        tamilWord = tamilWord.replace(("Nyh"), ("லோ"));
        tamilWord = tamilWord.replace(("nyh"), ("லொ"));
        tamilWord = tamilWord.replace(("yh"), ("லா"));
        tamilWord = tamilWord.replace(("yp"), ("லி"));
        tamilWord = tamilWord.replace(("yP"), ("லீ"));
        tamilWord = tamilWord.replace(("Yh"), ("லூ"));
        tamilWord = tamilWord.replace(("Y}"), ("லூ"));
        tamilWord = tamilWord.replace(("Y"), ("லு"));
        tamilWord = tamilWord.replace(("ny"), ("லெ"));
        tamilWord = tamilWord.replace(("Ny"), ("லே"));
        tamilWord = tamilWord.replace(("iy"), ("லை"));
        tamilWord = tamilWord.replace(("y;"), ("ல்"));
        tamilWord = tamilWord.replace(("y"), ("ல"));


        // In this group s is the consonant key, so "nss" gives ளௌ by reading the final s as the au
        // mark.
        tamilWord = tamilWord.replace(("nss"), ("ளௌ"));
        tamilWord = tamilWord.replace(("Nsh"), ("ளோ"));
        tamilWord = tamilWord.replace(("nsh"), ("ளொ"));
        tamilWord = tamilWord.replace(("sh"), ("ளா"));
        tamilWord = tamilWord.replace(("sP"), ("ளீ"));
        tamilWord = tamilWord.replace(("Sh"), ("ளூ"));
        tamilWord = tamilWord.replace(("S"), ("ளு"));
        tamilWord = tamilWord.replace(("ns"), ("ளெ"));
        tamilWord = tamilWord.replace(("Ns"), ("ளே"));
        tamilWord = tamilWord.replace(("is"), ("ளை"));
        tamilWord = tamilWord.replace(("s;"), ("ள்"));
        // The au keys of later groups that end in "s" are taken here, before the bare "s" rule
        // turns it into ள.
        tamilWord = tamilWord.replace("nws", "றௌ");
        tamilWord = tamilWord.replace("n~s", "ஷௌ");
        tamilWord = tamilWord.replace("n]s", "ஸௌ");
        tamilWord = tamilWord.replace("xs", "ஔ");
        tamilWord = tamilWord.replace(("s"), ("ள"));

        // The வ group writes its au form as "ntt", doubling the consonant key instead of ending in
        // s.
        tamilWord = tamilWord.replace(("ntt"), ("வௌ"));
        tamilWord = tamilWord.replace(("Nth"), ("வோ"));
        tamilWord = tamilWord.replace(("nth"), ("வொ"));
        tamilWord = tamilWord.replace(("th"), ("வா"));
        tamilWord = tamilWord.replace(("tp"), ("வி"));
        tamilWord = tamilWord.replace(("tP"), ("வீ"));
        tamilWord = tamilWord.replace(("nt"), ("வெ"));
        tamilWord = tamilWord.replace(("Nt"), ("வே"));
        tamilWord = tamilWord.replace(("it"), ("வை"));
        tamilWord = tamilWord.replace(("t;"), ("வ்"));
        tamilWord = tamilWord.replace(("t"), ("வ"));


        // Likewise "noo" is the ழ au key, while "*" and "O" give ழூ and ழு.
        tamilWord = tamilWord.replace(("noo"), ("ழௌ"));
        tamilWord = tamilWord.replace(("Noh"), ("ழோ"));
        tamilWord = tamilWord.replace(("noh"), ("ழொ"));
        tamilWord = tamilWord.replace(("oh"), ("ழா"));
        tamilWord = tamilWord.replace(("op"), ("ழி"));
        tamilWord = tamilWord.replace(("oP"), ("ழீ"));
        tamilWord = tamilWord.replace(("*"), ("ழூ"));
        tamilWord = tamilWord.replace(("O"), ("ழு"));
        tamilWord = tamilWord.replace(("no"), ("ழெ"));
        tamilWord = tamilWord.replace(("No"), ("ழே"));
        tamilWord = tamilWord.replace(("io"), ("ழை"));
        tamilWord = tamilWord.replace(("o;"), ("ழ்"));
        tamilWord = tamilWord.replace(("o"), ("ழ"));

        // The ற group has no au key here, because "nws" was taken before the bare "s" rule above.
        tamilWord = tamilWord.replace(("Nwh"), ("றோ"));
        tamilWord = tamilWord.replace(("nwh"), ("றொ"));
        tamilWord = tamilWord.replace(("wh"), ("றா"));
        tamilWord = tamilWord.replace(("wp"), ("றி"));
        tamilWord = tamilWord.replace(("wP"), ("றீ"));
        tamilWord = tamilWord.replace(("Wh"), ("றூ"));
        tamilWord = tamilWord.replace(("W}"), ("றூ"));
        tamilWord = tamilWord.replace(("W"), ("று"));
        tamilWord = tamilWord.replace(("nw"), ("றெ"));
        tamilWord = tamilWord.replace(("Nw"), ("றே"));
        tamilWord = tamilWord.replace(("iw"), ("றை"));
        tamilWord = tamilWord.replace(("w;"), ("ற்"));
        tamilWord = tamilWord.replace(("w"), ("ற"));


        // The ஹ group resolves u and uu afterwards. "`{" becomes "ஹ{" at the bare "`" rule, and
        // the two fix-ups below turn it into ஹு or ஹூ. This must happen before the ஷ group claims
        // every "{".
        tamilWord = tamilWord.replace(("n``"), ("ஹௌ"));
        tamilWord = tamilWord.replace(("N`h"), ("ஹோ"));
        tamilWord = tamilWord.replace(("n`h"), ("ஹொ"));
        tamilWord = tamilWord.replace(("`h"), ("ஹா"));
        tamilWord = tamilWord.replace(("`p"), ("ஹி"));
        tamilWord = tamilWord.replace(("`P"), ("ஹீ"));
        tamilWord = tamilWord.replace(("n`"), ("ஹெ"));
        tamilWord = tamilWord.replace(("N`"), ("ஹே"));
        tamilWord = tamilWord.replace(("i`"), ("ஹை"));
        tamilWord = tamilWord.replace(("`;"), ("ஹ்"));
        tamilWord = tamilWord.replace(("`"), ("ஹ"));
        tamilWord = tamilWord.replace(("ஹ{"), ("ஹு"));
        tamilWord = tamilWord.replace(("ஹ_"), ("ஹூ"));

        tamilWord = tamilWord.replace(("N~h"), ("ஷோ"));
        tamilWord = tamilWord.replace(("n~h"), ("ஷொ"));
        tamilWord = tamilWord.replace(("~h"), ("ஷா"));
        tamilWord = tamilWord.replace(("~p"), ("ஷி"));
        tamilWord = tamilWord.replace(("~P"), ("ஷீ"));
        tamilWord = tamilWord.replace(("n~"), ("ஷெ"));
        tamilWord = tamilWord.replace(("N~"), ("ஷே"));
        tamilWord = tamilWord.replace(("i~"), ("ஷை"));
        // Backslash is a second key for ஷ; in a Java literal "\\" is one backslash. Its pulli form
        // runs first for the same reason as the other pulli keys.
        tamilWord = tamilWord.replace(("\\;"), ("ஷ்"));
        tamilWord = tamilWord.replace(("\\"), ("ஷ"));
        tamilWord = tamilWord.replace(("~;"), ("ஷ்"));
        tamilWord = tamilWord.replace(("~"), ("ஷ"));
        // Any "{" still present now becomes ஷு, so the ஜ and ஹ uses of "{" must already be
        // resolved.
        tamilWord = tamilWord.replace(("{"), ("ஷு"));
        tamilWord = tamilWord.replace(("ஷ_"), ("ஷூ"));
        tamilWord = tamilWord.replace(("~"), ("ஷ"));


        tamilWord = tamilWord.replace(("N]h"), ("ஸோ"));
        tamilWord = tamilWord.replace(("n]h"), ("ஸொ"));
        tamilWord = tamilWord.replace(("]h"), ("ஸா"));
        tamilWord = tamilWord.replace(("]p"), ("ஸி"));
        tamilWord = tamilWord.replace(("]P"), ("ஸீ"));
        tamilWord = tamilWord.replace(("n]"), ("ஸெ"));
        tamilWord = tamilWord.replace(("N]"), ("ஸே"));
        tamilWord = tamilWord.replace(("i]"), ("ஸை"));
        tamilWord = tamilWord.replace(("];"), ("ஸ்"));
        tamilWord = tamilWord.replace(("]"), ("ஸ"));
        // A "]" followed by "{" reaches this point as ஸ plus ஷு: "]{" becomes "]ஷு" at the ஷ
        // group, then "ஸஷு" at the bare "]" rule. This replace collapses that pair to ஸு.
        tamilWord = tamilWord.replace(("ஸஷு"), ("ஸு"));
        tamilWord = tamilWord.replace(("ஸ_"), ("ஸூ"));

        // "xs" for ஔ was taken earlier, before the bare "s" rule, so only a lone "x" reaches this
        // block and becomes ஒ.
        tamilWord = tamilWord.replace(("m"), ("அ"));
        tamilWord = tamilWord.replace(("M"), ("ஆ"));
        tamilWord = tamilWord.replace(("&lt;"), ("ஈ"));
        tamilWord = tamilWord.replace(("<"), ("ஈ"));
        tamilWord = tamilWord.replace(("c"), ("உ"));
        tamilWord = tamilWord.replace(("C"), ("ஊ"));
        tamilWord = tamilWord.replace(("v"), ("எ"));
        tamilWord = tamilWord.replace(("V"), ("ஏ"));
        tamilWord = tamilWord.replace(("I"), ("ஐ"));
        tamilWord = tamilWord.replace(("x"), ("ஒ"));
        tamilWord = tamilWord.replace(("X"), ("ஓ"));
        tamilWord = tamilWord.replace(("/"), ("ஃ"));
        // By now every ";" pulli key has run, so a semicolon produced here from "@" stays as
        // literal punctuation.
        tamilWord = tamilWord.replace(("@"), (";"));
        // The comma key becomes இ before ">" is mapped to a comma on the following lines, so
        // commas made from ">" are not turned into இ.
        tamilWord = tamilWord.replace((","), ("இ"));
        tamilWord = tamilWord.replace(("="), ("ஸ்ரீ"));

        tamilWord = tamilWord.replace((">"), (","));
        // The final "+" fix-ups lengthen a u-sign letter already produced. "R+" became "சு+" in
        // the ச group and now becomes சூ; "t+" is "வ+" by now and also gives வூ.
        tamilWord=tamilWord.replace(("T"), ("வு"));
        tamilWord=tamilWord.replace(("சு+"), ("சூ"));
        tamilWord=tamilWord.replace(("வு+"), ("வூ"));
        tamilWord=tamilWord.replace(("வ+"), ("வூ"));
        tamilWord=tamilWord.replace(("G+"), ("பூ"));
        tamilWord=tamilWord.replace(("ப+"), ("பூ"));
        tamilWord=tamilWord.replace(("பு+"), ("பூ"));
        tamilWord=tamilWord.replace(("A+"), ("யூ"));
        tamilWord=tamilWord.replace(("யு+"), ("யூ"));
        tamilWord=tamilWord.replace(("ய+"), ("யூ"));
        return tamilWord;
    }

    /**
     * A null input with type 0 throws NullPointerException from the first replace. For other types
     * the input is never read, so even null yields "".
     */
    public static String convert(int convertType, String inputParam) {
        TamilTransliterator transliterator = new TamilTransliterator();
        String dest = "";
        if (convertType == 0) {

            dest = transliterator.transliterate(inputParam);
        }
        return dest;
    }



}
