// Stand-in for the aixinchou web site, whose pages the app shows in its web views (the home tab,
// AxcWebViewActivity): plain HTML pages, each titled "name-爱心筹" (the app shows the name). The home
// page (axc_index.php) lists the projects of the store the message routes keep, each linking to its
// page (project?code=); a project's page and the add-project page (add_forapp.html) call the app's
// JS interface "android" from their buttons; the help page (help) gives the service phone and mail.
package stub;

import java.util.Map;

public class AxcPageRoutes {
    private final AxcServer server;
    public String servicePhone = "4000000000";
    public String serviceMail = "help@charity.example";

    private AxcPageRoutes(AxcServer server) {
        this.server = server;
    }

    static AxcPageRoutes install(AxcServer server) {
        AxcPageRoutes routes = new AxcPageRoutes(server);
        server.page("axc_index.php", routes::index);
        server.page("project", routes::project);
        server.page("add_forapp.html", routes::addProject);
        server.page("help", routes::help);
        return routes;
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private String index(Map<String, String> params) {
        StringBuilder list = new StringBuilder("<ul>");
        synchronized (server.messages.projects) {
            for (AxcMessageRoutes.Project p : server.messages.projects.values()) {
                list.append("<li><a href=\"project?code=").append(p.code).append("\">").append(p.title).append("</a></li>");
            }
        }
        return html("爱心筹", list + "</ul><a href=\"add_forapp.html\">发起求助</a>");
    }

    private String project(Map<String, String> params) {
        AxcMessageRoutes.Project p = server.messages.projects.get(params.getOrDefault("code", ""));
        if (p == null) return html("项目不存在-爱心筹", "");
        // shareAction's values: title, description, image, link, the Weibo text.
        String url = server.baseUrl() + "project?code=" + p.code;
        String share = String.join("','", p.title, p.title, p.face, url, p.title);
        return html(p.title + "-爱心筹", "<h1>" + p.title + "</h1>"
                + "<button onclick=\"android.viewProject('" + p.code + "')\">查看详情</button>"
                + "<button onclick=\"android.shareAction(['" + share + "'])\">分享</button>");
    }

    private String addProject(Map<String, String> params) {
        return html("发起求助-爱心筹", "<button onclick=\"android.sendProject()\">我要发起</button>"
                + "<button onclick=\"android.popToRoot()\">返回首页</button>");
    }

    private String help(Map<String, String> params) {
        return html("帮助中心-爱心筹", "<a href=\"tel:" + servicePhone + "\">客服电话</a>"
                + "<a href=\"mailto:" + serviceMail + "\">客服邮箱</a>");
    }
}
