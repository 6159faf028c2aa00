package brinoria.jobs.career.placement.job_common_helper;

/**
 * The lines that open and close a shared job's text (HTML, read with Html.fromHtml).
 */
public final class Job_lib_ChangeNumberToLang {
    private Job_lib_ChangeNumberToLang() {
    }

    public static String addLinkView() {
        return "<b>Placement App</b>";
    }

    public static String addLinkEnd() {
        return "Shared by Placement App";
    }
}
