// Stand-in for the product's jobs server (admin/api/index_v2_library.php and admin/getdata.php, not reachable here): keeps the jobs and the filter lists posted to it and answers the app's list, search, job, filter-list, district, login and call-count requests from them; the app is pointed at it with -Djobs.server=<baseUrl()>.
package jobsite;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JobServer extends LocalServer {
    /** Rows a page of a list holds; "load" is the page number. */
    static final int PAGE = 10;

    /** The fields of a job as the app reads them (Job_lib_Job_Details); what a posting leaves out is "". */
    static final String[] JOB_FIELDS = {"address", "agelimit", "apply", "call_from_time", "call_to_time", "cand_location",
            "candidates_apply_location", "description", "detail_view_image", "disable_call_button", "district", "email",
            "employer", "employerid", "enable_whatsapp_apply", "enddate", "examcentre", "examdate", "experience",
            "feesdetails", "gender", "howtoapply", "inby", "isapplied", "jobtitle", "jobtitle_english", "jobtitle_id",
            "jobtype", "location", "map_url", "marital_status", "noofvancancy", "ph_postion", "phone", "postaladdress",
            "posteddate", "qualification", "salary", "salary_remarks", "selectionprocess", "skills", "starting", "tags",
            "taluk", "verified", "views", "web_view_banner", "website", "website2", "whatsapp_number", "workmode", "image"};

    private final Gson gson = new Gson();
    private final List<Map<String, String>> jobs = new ArrayList<>();
    /** The filter lists (jobtype, skills, districts, jobcat, workmode, qualification, course, experience, areas). */
    private final Map<String, List<Map<String, String>>> lists = new HashMap<>();
    private final Map<String, String> settings = new HashMap<>();
    private final List<Map<String, String>> calls = new ArrayList<>();
    private int lastJobId;

    private JobServer(int port) throws IOException {
        super(port, "/");
        server.createContext("/admin/api/index_v2_library.php", this::library);
        server.createContext("/admin/getdata.php", this::getdata);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static JobServer start(int port) throws IOException {
        return new JobServer(port);
    }

    private void library(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        String action = p.getOrDefault("action", "");
        Object answer;
        synchronized (this) {
            switch (action) {
                case "reset": answer = reset(); break;
                case "postjob": answer = postJob(p); break;
                case "closejob": answer = closeJob(p.get("id")); break;
                case "add": answer = add(p); break;
                case "getjobs": answer = list(page(listing(p), p)); break;
                case "search": answer = list(page(search(p), p)); break;
                case "favjobs": answer = list(page(favourites(p.getOrDefault("fav", ""), p.getOrDefault("order", "3")), p)); break;
                case "related_jobs": answer = list(page(related(p.get("job_id")), p)); break;
                case "fetchjob": answer = fetch(p.get("id")); break;
                case "getjobtype": answer = list(rows("jobtype")); break;
                case "getskills": answer = list(rows("skills")); break;
                case "get_dist_count": answer = list(counted("districts", "district_id", "count")); break;
                case "getjobcat": answer = list(counted("jobcat", "category_id", "jobCount")); break;
                case "getworkmode": answer = list(rows("workmode")); break;
                case "getqualification": answer = list(rows("qualification")); break;
                case "getexperience": answer = list(rows("experience")); break;
                case "getcourse": answer = list(where(rows("course"), "qualification", p.get("qualification"))); break;
                case "get_districts": answer = list(districtsWithAreas()); break;
                default:
                    reply(exchange, 400, "application/json", "{\"status\":\"unknown action\"}");
                    return;
            }
        }
        reply(exchange, 200, "application/json", gson.toJson(answer));
    }

    private void getdata(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        String action = p.getOrDefault("action", "");
        Object answer;
        synchronized (this) {
            if (action.equals("last_login")) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("status", "success");
                List<Map<String, String>> live = live();
                m.put("live_count", "" + live.size());
                m.put("live_private_jobs", "" + where(live, "jobtype", "1").size());
                m.put("livestate_jobs", "" + where(live, "jobtype", "2").size());
                m.put("live_central_jobs", "" + where(live, "jobtype", "3").size());
                m.put("audio_url", settings.getOrDefault("audio_url", ""));
                m.put("audio_frequency", settings.getOrDefault("audio_frequency", "0"));
                answer = m;
            } else if (action.equals("call_count")) {
                Map<String, String> job = job(p.get("jobid"));
                Map<String, String> m = new LinkedHashMap<>();
                if (job == null) {
                    m.put("status", "failed");
                } else {
                    Map<String, String> call = new LinkedHashMap<>();
                    call.put("jobid", p.get("jobid"));
                    call.put("phoneNumber", p.getOrDefault("phoneNumber", ""));
                    calls.add(call);
                    m.put("status", "success");
                }
                answer = Collections.singletonList(m);
            } else if (action.equals("settings")) {
                for (String key : new String[]{"audio_url", "audio_frequency"})
                    if (p.containsKey(key)) settings.put(key, p.get(key));
                answer = Collections.singletonMap("status", "success");
            } else if (action.equals("calls")) {
                answer = where(calls, "jobid", p.get("jobid"));
            } else {
                reply(exchange, 400, "application/json", "{\"status\":\"unknown action\"}");
                return;
            }
        }
        reply(exchange, 200, "application/json", gson.toJson(answer));
    }

    // ---- storing ----

    /** reset: forgets every job, list row, setting and call, as a new server. */
    private Map<String, String> reset() {
        jobs.clear();
        lists.clear();
        settings.clear();
        calls.clear();
        lastJobId = 0;
        return Collections.singletonMap("status", "success");
    }

    /** postjob: an employer's job, with the fields the app shows and the ids the filters match on. */
    private Map<String, String> postJob(Map<String, String> p) {
        Map<String, String> job = new LinkedHashMap<>();
        for (String f : JOB_FIELDS) job.put(f, p.getOrDefault(f, ""));
        for (Map.Entry<String, String> e : p.entrySet())
            if (!e.getKey().equals("action")) job.put(e.getKey(), e.getValue());
        job.put("jobid", "" + (++lastJobId));
        if (job.get("posteddate").isEmpty()) job.put("posteddate", LocalDate.now().toString());
        if (job.get("views").isEmpty()) job.put("views", "0");
        if (job.get("verified").isEmpty()) job.put("verified", "0");
        job.put("status", "active");
        jobs.add(job);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("jobid", job.get("jobid"));
        return m;
    }

    private Map<String, String> closeJob(String id) {
        Map<String, String> job = job(id);
        if (job != null) job.put("status", "closed");
        return Collections.singletonMap("status", job == null ? "failed" : "success");
    }

    /** add: one row of a filter list (list=name); an id is given when the posting has none. */
    private Map<String, String> add(Map<String, String> p) {
        String name = p.get("list");
        if (name == null || name.isEmpty()) return Collections.singletonMap("status", "failed");
        List<Map<String, String>> rows = lists.computeIfAbsent(name, k -> new ArrayList<>());
        Map<String, String> row = new LinkedHashMap<>(p);
        row.remove("action");
        row.remove("list");
        String idKey = name.equals("districts") ? "district_id" : "id";
        if (!row.containsKey(idKey)) row.put(idKey, "" + (rows.size() + 1));
        rows.add(row);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("id", row.get(idKey));
        return m;
    }

    // ---- answering ----

    private Map<String, String> job(String id) {
        for (Map<String, String> job : jobs)
            if (job.get("jobid").equals(id)) return job;
        return null;
    }

    private List<Map<String, String>> live() {
        List<Map<String, String>> live = new ArrayList<>();
        for (Map<String, String> job : jobs)
            if (job.get("status").equals("active")) live.add(job);
        return live;
    }

    /** fetchjob: the job's details, or a status other than "active" with the reason in description. */
    private Map<String, Object> fetch(String id) {
        Map<String, String> job = job(id);
        Map<String, Object> m = new LinkedHashMap<>();
        if (job == null) {
            for (String f : JOB_FIELDS) m.put(f, "");
            m.put("status", "not_found");
            m.put("description", "This job is not found.");
        } else {
            m.putAll(job);
            if (!job.get("status").equals("active")) m.put("description", "This job is closed.");
            job.put("views", "" + (Integer.parseInt(job.get("views")) + 1));
        }
        m.put("enable_detail_apply", number(m.get("enable_detail_apply")));
        m.put("enable_resume_apply", number(m.get("enable_resume_apply")));
        return m;
    }

    /** getjobs: the live jobs in the chosen order, narrowed to a search word when one is sent; an employer's several jobs make one group row. */
    private List<Map<String, String>> listing(Map<String, String> p) {
        List<Map<String, String>> found = ordered(live(), p.getOrDefault("order", "3"));
        String word = p.containsKey("key") ? p.get("key") : p.get("firebase_key");
        if (word != null) {
            String w = decode(word).toLowerCase(Locale.ROOT).trim();
            List<Map<String, String>> hits = new ArrayList<>();
            for (Map<String, String> job : found) {
                String text = (job.get("jobtitle") + " " + job.get("jobtitle_english") + " " + job.get("employer") + " "
                        + job.get("skills") + " " + job.get("description")).toLowerCase(Locale.ROOT);
                if (text.contains(w)) hits.add(job);
            }
            return rowsOf(hits, false);
        }
        return rowsOf(found, true);
    }

    /** search: the live jobs that match every filter sent (each a comma list of ids, districts by name; "" is no filter). */
    private List<Map<String, String>> search(Map<String, String> p) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> job : ordered(live(), p.getOrDefault("order", "3"))) {
            if (matches(p.get("mode"), job.get("jobtype")) && matches(p.get("job-cat"), job.get("category_id"))
                    && matches(p.get("workmode"), job.get("workmode")) && matches(p.get("district_wise"), districtName(job))
                    && matches(p.get("experience"), job.get("experience_id")) && any(p.get("skill"), job.get("skill_ids"))
                    && any(p.get("qualification"), job.get("course_ids")) && open(p.get("gender"), job.get("gender_id"))
                    && open(p.get("marital_status"), job.get("marital_id")))
                found.add(job);
        }
        return rowsOf(found, false);
    }

    private List<Map<String, String>> favourites(String ids, String order) {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> job : ordered(live(), order))
            if (wanted.contains(job.get("jobid"))) found.add(job);
        return rowsOf(found, false);
    }

    /** related_jobs: other live jobs of the same category or the same district. */
    private List<Map<String, String>> related(String id) {
        Map<String, String> of = job(id);
        List<Map<String, String>> found = new ArrayList<>();
        if (of == null) return found;
        for (Map<String, String> job : live()) {
            if (job == of) continue;
            boolean sameCat = !of.getOrDefault("category_id", "").isEmpty() && of.get("category_id").equals(job.get("category_id"));
            boolean sameDistrict = !of.getOrDefault("district_id", "").isEmpty() && of.get("district_id").equals(job.get("district_id"));
            if (sameCat || sameDistrict) found.add(job);
        }
        return rowsOf(found, false);
    }

    private static List<Map<String, String>> ordered(List<Map<String, String>> jobs, String order) {
        List<Map<String, String>> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (Map<String, String> job : jobs) {
            long age = ChronoUnit.DAYS.between(date(job.get("posteddate")), today);
            if (order.equals("4") && age > 0 || order.equals("5") && age > 1 || order.equals("6") && age > 6) continue;
            out.add(job);
        }
        // Posted the same day: the one posted later counts as newer.
        Comparator<Map<String, String>> byPosted = Comparator.<Map<String, String>, LocalDate>comparing(j -> date(j.get("posteddate")))
                .thenComparingInt(j -> number(j.get("jobid")));
        Comparator<Map<String, String>> byVacancy = Comparator.comparingInt(j -> number(j.get("noofvancancy")));
        switch (order) {
            case "2": out.sort(byPosted); break;
            case "7": out.sort(byVacancy); break;
            case "8": out.sort(byVacancy.reversed()); break;
            default: out.sort(byPosted.reversed()); break;
        }
        return out;
    }

    /** The list rows (Job_lib_JobsList) of the jobs; with grouping, an employer's several jobs fold into one group row. */
    private static List<Map<String, String>> rowsOf(List<Map<String, String>> found, boolean group) {
        Map<String, List<Map<String, String>>> byEmployer = new LinkedHashMap<>();
        for (Map<String, String> job : found)
            byEmployer.computeIfAbsent(job.get("employer"), k -> new ArrayList<>()).add(job);
        List<Map<String, String>> rows = new ArrayList<>();
        List<String> grouped = new ArrayList<>();
        for (Map<String, String> job : found) {
            List<Map<String, String>> same = byEmployer.get(job.get("employer"));
            if (group && same.size() > 1) {
                if (grouped.contains(job.get("employer"))) continue;
                grouped.add(job.get("employer"));
                Map<String, String> row = row(job);
                List<String> ids = new ArrayList<>(), titles = new ArrayList<>();
                int vacancies = 0;
                for (Map<String, String> j : same) {
                    ids.add(j.get("jobid"));
                    titles.add(j.get("jobtitle"));
                    vacancies += number(j.get("noofvancancy"));
                }
                row.put("view_type", "group_detail");
                row.put("group_job_id", String.join(",", ids));
                row.put("jobtitle", String.join(", ", titles));
                row.put("noofvancancy", "" + vacancies);
                rows.add(row);
            } else {
                rows.add(row(job));
            }
        }
        return rows;
    }

    private static Map<String, String> row(Map<String, String> job) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String f : new String[]{"jobid", "jobtitle", "jobtitle_english", "jobtitle_id", "employer", "description", "views",
                "noofvancancy", "location", "image", "jobtype", "workmode", "tags", "verified"})
            row.put(f, job.getOrDefault(f, ""));
        row.put("ending", job.get("enddate"));
        String end = job.get("enddate");
        row.put("datediff", end.isEmpty() ? "" : "" + Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), date(end))));
        row.put("district_tamil", job.getOrDefault("district", ""));
        row.put("view_type", "single_job");
        row.put("group_job_id", "");
        return row;
    }

    private static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> p) {
        int load = number(p.get("load"));
        int from = Math.min(rows.size(), load * PAGE), to = Math.min(rows.size(), from + PAGE);
        return new ArrayList<>(rows.subList(from, to));
    }

    private List<Map<String, String>> rows(String name) {
        return lists.getOrDefault(name, new ArrayList<>());
    }

    /** A filter list with each row's count of live jobs that carry its id. */
    private List<Map<String, String>> counted(String name, String jobKey, String countKey) {
        List<Map<String, String>> out = new ArrayList<>();
        String idKey = name.equals("districts") ? "district_id" : "id";
        for (Map<String, String> row : rows(name)) {
            Map<String, String> r = new LinkedHashMap<>(row);
            r.put(countKey, "" + where(live(), jobKey, row.get(idKey)).size());
            if (name.equals("districts")) r.put("old_count", r.get(countKey));
            out.add(r);
        }
        return out;
    }

    /** get_districts: each district with its areas, as the location screen reads them. */
    private List<Map<String, Object>> districtsWithAreas() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> d : rows("districts")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dist_id", d.get("district_id"));
            m.put("district", d.get("district"));
            List<Map<String, String>> areas = new ArrayList<>();
            for (Map<String, String> a : where(rows("areas"), "dist_id", d.get("district_id"))) {
                Map<String, String> area = new LinkedHashMap<>();
                area.put("id", a.get("id"));
                area.put("area_name", a.get("area_name"));
                areas.add(area);
            }
            m.put("areas", areas);
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, String>> where(List<Map<String, String>> rows, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows)
            if (value != null && value.equals(row.get(key))) out.add(row);
        return out;
    }

    private static Map<String, Object> list(List<?> rows) {
        return Collections.singletonMap("list", rows);
    }

    /** The job's one value is among the sent ids ("" sent: no filter). */
    private static boolean matches(String sent, String value) {
        return sent == null || sent.isEmpty() || Arrays.asList(sent.split(",")).contains(value);
    }

    /** The job's district by name, as the app sends districts: that of its district_id in the list, else its own. */
    private String districtName(Map<String, String> job) {
        for (Map<String, String> d : where(rows("districts"), "district_id", job.get("district_id")))
            return d.get("district");
        return job.get("district");
    }

    /** One of the job's comma-listed ids is among the sent ids. */
    private static boolean any(String sent, String values) {
        if (sent == null || sent.isEmpty()) return true;
        if (values == null) return false;
        for (String v : values.split(","))
            if (Arrays.asList(sent.split(",")).contains(v.trim())) return true;
        return false;
    }

    /** A job that names no gender (or marital status) is open to all. */
    private static boolean open(String sent, String value) {
        return sent == null || sent.isEmpty() || value == null || value.isEmpty() || sent.equals(value);
    }

    private static int number(Object text) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException | NullPointerException e) {
            return LocalDate.MIN;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** Runs the server for the app on this machine: java jobsite.JobServer [port]. */
    public static void main(String[] args) throws IOException {
        JobServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("jobs.server=" + server.baseUrl());
    }
}
