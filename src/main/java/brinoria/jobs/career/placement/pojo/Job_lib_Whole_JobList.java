/*
 * Top-level body of the job-list response: Gson fills list from a JSON array under the key list,
 * and list stays null when that key is absent, so check it before iterating.
 */
package brinoria.jobs.career.placement.pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Job_lib_Whole_JobList {

    private ArrayList<Job_lib_JobsList> list;

    private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public ArrayList<Job_lib_JobsList> getList() {
        return list;
    }

    public void setList(ArrayList<Job_lib_JobsList> list) {
        this.list = list;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
