/*
 * Wraps a list of Job objects that callers read or replace whole.
 */
package co.braririo.pakjobs.module;

import java.util.List;

public class MyObject {

    private List<Job> jobs;

    public List<Job> getJobs() {
        return jobs;
    }

    public void setJobs(List<Job> jobs) {
        this.jobs = jobs;
    }
}
