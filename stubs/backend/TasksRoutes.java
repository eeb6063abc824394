// Stand-in for the app's company REST server (which can't be had): task groups and their form
// tasks, the issue help centre (order and shopper issue categories, issue reports), the shopper's
// metrics and commissions, recent orders and the referral.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import backend.ShopperBackend.Call;
import backend.ShopperBackend.Reply;

/**
 * Seed: "task_groups": [TaskGroupResponse + "shopper_id"], "issue_categories": [CategoryResponse]
 * (order help centre), "shopper_issue_categories": [CategoryResponse] (shopper help centre); an
 * IssueResponse may carry "response": IssueMessageResponse, the answer to its report;
 * "metrics": [OverviewResponse + "shopper_id"], "metric_details": [MetricDetailsResponse +
 * "shopper_id"], "commissions": [CommissionResponse + "shopper_id", "start_date", "end_date"],
 * "last_orders": [LastOrderResponse + "shopper_id"], "referrals": [{"shopper_id", "referral"}].
 * Run time: "task_results" (each task submission with shopper_id, task_group_id, task_id),
 * "issue_reports" (each report with shopper_id, issue_id, body).
 */
public final class TasksRoutes implements ShopperBackend.Routes {

    private static final String TASK_GROUPS = "/shopper_api/v100/shopper/taskgroups/";

    private Store store;

    @Override
    public void register(ShopperBackend backend) {
        this.store = backend.store();
        backend.route("GET", TASK_GROUPS, this::taskGroups);
        backend.route("GET", TASK_GROUPS + "{id}", this::taskGroup);
        backend.route("POST", TASK_GROUPS + "{id}/task/{taskId}", this::submitTask);
        backend.route("GET", "/shopper_api/v100/shopper/orders/{uuid}/issues/", this::orderIssues);
        backend.route("GET", "/shopper_api/v100/shopper/me/issues", this::shopperIssues);
        // Issue reports go to the url the issue names; the app sends it as one encoded segment.
        backend.route("POST", "/{path}", this::reportIssue);
        backend.route("GET", "/shopper_api/v100/shopper/metrics", this::metrics);
        backend.route("GET", "/shopper_api/v100/shopper/metrics/{metricId}", this::metricDetails);
        backend.route("GET", "/shopper_api/v100/shopper/commissions", this::commissions);
        backend.route("GET", "/shopper_api/v100/last_orders", this::lastOrders);
        backend.route("GET", "/shopper_api/v100/last_orders/{uuid}", this::lastOrder);
        backend.route("GET", "/shopper_api/v100/shopper/me/referral", this::referral);
    }

    /**
     * The caller's unfinished task groups, narrowed to the supported_type values when the app sends
     * them.
     */
    private Reply taskGroups(Call call) {
        List<String> types = call.query.get("supported_type");
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.where("task_groups", "shopper_id", call.shopperId)) {
            if ((types == null || types.contains(Json.str(group, "type"))) && !"FINISHED".equals(Json.str(group, "status"))) {
                groups.add(pending(group));
            }
        }
        return Reply.ok(groups);
    }

    /** The group as the app gets it: only the tasks still to do (the app asks again until none is left). */
    private static JsonObject pending(JsonObject group) {
        JsonObject copy = group.deepCopy();
        JsonArray tasks = new JsonArray();
        for (JsonElement task : Json.list(group, "tasks")) {
            if (!Json.bool(task.getAsJsonObject(), "consolidated")) {
                tasks.add(task);
            }
        }
        copy.add("tasks", tasks);
        return copy;
    }

    private JsonObject group(Call call) {
        JsonObject group = store.find("task_groups", "id", call.param("id"));
        return group != null && Json.num(group, "shopper_id", -1) == call.shopperId ? group : null;
    }

    private Reply taskGroup(Call call) {
        JsonObject group = group(call);
        return group == null ? noGroup(call) : Reply.ok(pending(group));
    }

    private static Reply noGroup(Call call) {
        return Reply.error(404, "TASK_GROUP_NOT_FOUND", "There is no task group " + call.param("id") + ".");
    }

    /**
     * {"action": "complete", "data": {"form_data": {...}} or a sub-task's value} or {"action":
     * "cannot_complete", "data": {"reason"}}: the task is consolidated, required fields must have values, and the group's
     * progress and status follow its consolidated tasks.
     */
    private Reply submitTask(Call call) {
        JsonObject group = group(call);
        if (group == null) {
            return noGroup(call);
        }
        JsonObject task = null;
        for (JsonElement element : Json.list(group, "tasks")) {
            if (call.param("taskId").equals(Json.str(element.getAsJsonObject(), "id"))) {
                task = element.getAsJsonObject();
            }
        }
        if (task == null) {
            return Reply.error(404, "TASK_NOT_FOUND", "There is no task " + call.param("taskId") + ".");
        }
        JsonObject request = call.jsonObject();
        JsonObject data = Json.child(request, "data");
        if ("complete".equals(Json.str(request, "action"))) {
            JsonObject formData = data == null ? null : Json.child(data, "form_data");
            JsonObject specification = Json.child(group, "specification");
            for (JsonElement field : specification == null ? new JsonArray() : Json.list(specification, "fields")) {
                JsonObject definition = field.getAsJsonObject();
                String name = Json.str(definition, "name");
                if (Json.bool(definition, "required") && (formData == null || formData.get(name) == null || formData.get(name).isJsonNull())) {
                    return Reply.error(400, "REQUIRED_FIELD", "The field " + Json.str(definition, "label") + " is required.");
                }
            }
        } else if (!"cannot_complete".equals(Json.str(request, "action"))) {
            return Reply.error(400, "INVALID_ACTION", "Unknown action " + Json.str(request, "action") + ".");
        }
        task.addProperty("consolidated", true);
        int done = 0;
        JsonArray tasks = Json.list(group, "tasks");
        for (JsonElement element : tasks) {
            done += Json.bool(element.getAsJsonObject(), "consolidated") ? 1 : 0;
        }
        group.addProperty("progress", tasks.size() == 0 ? 100.0 : 100.0 * done / tasks.size());
        group.addProperty("status", done == tasks.size() ? "FINISHED" : "PENDING");
        store.add("task_results", Json.obj("shopper_id", call.shopperId, "task_group_id", call.param("id"),
                "task_id", call.param("taskId"), "action", Json.str(request, "action"), "data", request.get("data")));
        return Reply.result("OK");
    }

    /** The order's help centre: one root category holding the seeded categories (the app reads the first). */
    private Reply orderIssues(Call call) {
        String uuid = call.param("uuid");
        if (store.find("orders", "uuid", uuid) == null && store.find("last_orders", "uuid", uuid) == null) {
            return Reply.ok(new JsonArray());
        }
        JsonObject root = Json.obj("id", uuid, "label", "", "categories", Json.array(store.all("issue_categories")),
                "issues", new JsonArray());
        JsonArray answer = new JsonArray();
        answer.add(root);
        return Reply.ok(answer);
    }

    private Reply shopperIssues(Call call) {
        return Reply.ok(Json.obj("issue_categories", Json.array(store.all("shopper_issue_categories"))));
    }

    /** Finds the issue whose url is the called path, keeps the report and answers the issue's response. */
    private Reply reportIssue(Call call) {
        String url;
        try {
            url = "/" + URLDecoder.decode(call.param("path"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        JsonObject issue = findIssue(store.all("issue_categories"), url);
        if (issue == null) {
            issue = findIssue(store.all("shopper_issue_categories"), url);
        }
        if (issue == null || Json.child(issue, "response") == null) {
            return Reply.error(404, "ISSUE_NOT_FOUND", "There is no issue at " + url + ".");
        }
        store.add("issue_reports", Json.obj("shopper_id", call.shopperId, "issue_id", Json.str(issue, "id"),
                "body", call.body == null || call.body.isEmpty() ? null : call.json()));
        return Reply.ok(Json.child(issue, "response"));
    }

    private static JsonObject findIssue(List<JsonObject> categories, String url) {
        for (JsonObject category : categories) {
            for (JsonElement issue : Json.list(category, "issues")) {
                if (url.equals(Json.str(issue.getAsJsonObject(), "url"))) {
                    return issue.getAsJsonObject();
                }
            }
            List<JsonObject> children = new java.util.ArrayList<>();
            for (JsonElement child : Json.list(category, "categories")) {
                children.add(child.getAsJsonObject());
            }
            JsonObject found = findIssue(children, url);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Reply metrics(Call call) {
        JsonObject overview = store.find("metrics", "shopper_id", call.shopperId);
        return overview == null ? Reply.error(404, "METRICS_NOT_FOUND", "There are no metrics yet.") : Reply.ok(overview);
    }

    private Reply metricDetails(Call call) {
        for (JsonObject metric : store.where("metric_details", "shopper_id", call.shopperId)) {
            if (call.param("metricId").equals(Json.str(metric, "id"))) {
                return Reply.ok(metric);
            }
        }
        return Reply.error(404, "METRIC_NOT_FOUND", "There is no metric " + call.param("metricId") + ".");
    }

    /** The caller's commission period that starts and ends on the asked dates. */
    private Reply commissions(Call call) {
        for (JsonObject period : store.where("commissions", "shopper_id", call.shopperId)) {
            if (call.query("start_date") != null && call.query("start_date").equals(Json.str(period, "start_date"))
                    && call.query("end_date") != null && call.query("end_date").equals(Json.str(period, "end_date"))) {
                return Reply.ok(period);
            }
        }
        return Reply.error(404, "PERIOD_NOT_FOUND", "There are no commissions from " + call.query("start_date")
                + " to " + call.query("end_date") + ".");
    }

    private Reply lastOrders(Call call) {
        return Reply.ok(Json.array(store.where("last_orders", "shopper_id", call.shopperId)));
    }

    private Reply lastOrder(Call call) {
        for (JsonObject order : store.where("last_orders", "shopper_id", call.shopperId)) {
            if (call.param("uuid").equals(Json.str(order, "uuid"))) {
                return Reply.ok(order);
            }
        }
        return Reply.error(404, "ORDER_NOT_FOUND", "There is no recent order " + call.param("uuid") + ".");
    }

    private Reply referral(Call call) {
        JsonObject referral = store.find("referrals", "shopper_id", call.shopperId);
        return referral == null ? Reply.error(404, "REFERRAL_NOT_FOUND", "There is no referral for you.")
                : Reply.ok(Json.obj("referral", Json.child(referral, "referral")));
    }
}
