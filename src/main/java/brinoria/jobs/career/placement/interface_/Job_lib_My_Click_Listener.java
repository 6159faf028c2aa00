/*
 * Three callbacks: position and job id, job id and view type, none.
 */
package brinoria.jobs.career.placement.interface_;

public interface Job_lib_My_Click_Listener {
    void Call_Single_Jobs(int pos, String jobId);
    void Call_Group_Jobs(String jobId, String view_type);
    void Call_Server_to_List_Jobs();
}
