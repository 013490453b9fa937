package dk.lansabex.nsp.maternity.facade.common.model;

/**
 * A problem-details body: a short title, a detail for this occurrence and the HTTP status.
 */
public class ProblemDetails {
    private String title;
    private String detail;
    private Integer status;

    public ProblemDetails title(String title) {
        this.title = title;
        return this;
    }

    public ProblemDetails detail(String detail) {
        this.detail = detail;
        return this;
    }

    public ProblemDetails status(Integer status) {
        this.status = status;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getStatus() {
        return status;
    }
}
