/*
 * Carries one job entry as Gson reads it from an element of the list array in the job-list
 * response. Gson matches JSON keys to these private fields by exact name through reflection, so
 * the getters and setters play no part in parsing and renaming a field leaves it null after a
 * parse. Every value, counts and ids included, is kept as a String: a JSON number arrives as its
 * text, and a key the server leaves out stays null.
 */
package brinoria.jobs.career.placement.pojo;

import java.util.HashMap;
import java.util.Map;

public final class Job_lib_JobsList {

    /**
     * Ids such as group_job_id, jobtitle_id, jobid and common_id stay text, so compare them with
     * equals; "07" and "7" count as different ids.
     */
    private String group_job_id;

    private String verified;

    private String jobtitle_english;

    private String description;

    /**
     * Numeric text such as views or noofvancancy must be parsed before arithmetic, and
     * Integer.parseInt throws on null or on text that is not digits.
     */
    private String views;

    private String jobtitle;

    private String noofvancancy;

    private String location;

    private String ending;

    private String image;

    private String jobtype;

    private String datediff;

    private String jobtitle_id;

    private String serial_number;

    private String popular_employer_string;

    /**
     * The key read here is additonal_label exactly as written; a response that spells it any other
     * way leaves this field null.
     */
    private String additonal_label;

    private String jobid;

    private String common_id;

    private String workmode;

    private String tags;

    private String employer;

    private String view_type;
    private String district_tamil;

    public String getDistrict_tamil() {
        return district_tamil;
    }

    public void setDistrict_tamil(String district_tamil) {
        this.district_tamil = district_tamil;
    }

    /**
     * Created empty with each object and final, so it is never swapped for another map.
     */
    private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public String getGroup_job_id() {
        return group_job_id;
    }

    public void setGroup_job_id(String group_job_id) {
        this.group_job_id = group_job_id;
    }

    public String getVerified() {
        return verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getJobtitle_english() {
        return jobtitle_english;
    }

    public void setJobtitle_english(String jobtitle_english) {
        this.jobtitle_english = jobtitle_english;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getJobtitle() {
        return jobtitle;
    }

    public void setJobtitle(String jobtitle) {
        this.jobtitle = jobtitle;
    }

    public String getNoofvancancy() {
        return noofvancancy;
    }

    public void setNoofvancancy(String noofvancancy) {
        this.noofvancancy = noofvancancy;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEnding() {
        return ending;
    }

    public void setEnding(String ending) {
        this.ending = ending;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJobtype() {
        return jobtype;
    }

    public void setJobtype(String jobtype) {
        this.jobtype = jobtype;
    }

    public String getDatediff() {
        return datediff;
    }

    public void setDatediff(String datediff) {
        this.datediff = datediff;
    }

    public String getJobtitle_id() {
        return jobtitle_id;
    }

    public void setJobtitle_id(String jobtitle_id) {
        this.jobtitle_id = jobtitle_id;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getPopular_employer_string() {
        return popular_employer_string;
    }

    public void setPopular_employer_string(String popular_employer_string) {
        this.popular_employer_string = popular_employer_string;
    }

    public String getAdditonal_label() {
        return additonal_label;
    }

    public void setAdditonal_label(String additonal_label) {
        this.additonal_label = additonal_label;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getCommon_id() {
        return common_id;
    }

    public void setCommon_id(String common_id) {
        this.common_id = common_id;
    }

    public String getWorkmode() {
        return workmode;
    }

    public void setWorkmode(String workmode) {
        this.workmode = workmode;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getView_type() {
        return view_type;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

    /**
     * Returns the live map, not a copy, so changes a caller makes show up in this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * HashMap.put replaces any earlier value under the same name and accepts a null name or value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
