// Stand-in for the book store's server (https://shop.example/apkdata/, not reachable here): keeps the books, categories, banners, info pages and contact numbers posted to /admin, and the users, carts, wish lists and orders the app sends; answers the app's requests (home.php, grid_single.php, data.php, pgRedirect_site.php) from them. Its payment gateway stand-in always answers not paid; nothing marks an order paid. The app is pointed at it with -Dbooks.server=<baseUrl()>.
package bookstore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the store's JSON endpoints from memory: the constructor maps each path to a handler, and
 * answer runs a handler on the request's JSON and sends its result, turning any RuntimeException
 * into status 400 with a failed row. Books, categories, users, carts, wish lists and orders live
 * in lists and insertion-ordered maps, and new books, categories, banners, info pages and users
 * take the count so far plus one as id. The JSON handlers are synchronized methods and the payment
 * callback locks the same object, so requests change this shared state one at a time. Replies are
 * JSON arrays of row objects; paged lists hold up to ten rows from last_id followed by a
 * cart_count row, and a page past the end or an unknown action gives a single failed status row.
 * Placing an order, by cash on delivery or when an online payment starts, copies the cart into the
 * order, lowers each book's stock and empties the cart.
 */
public class BookServer extends LocalServer {
    /** The store's public links, which the app keeps as each book's or list's app_url. */
    static final String LINK = "https://www.shop.example/shop/grid_single.php?";
    static final int PAGE = 10;

    private final List<JsonObject> books = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> pages = new ArrayList<>();
    private final List<String> contacts = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();           // mobile -> user
    private final Map<String, Map<String, Integer>> carts = new LinkedHashMap<>(); // user -> bookid -> qty
    private final Map<String, Map<String, String>> cartDates = new LinkedHashMap<>();
    private final Map<String, LinkedHashSet<String>> wishlists = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();

    private BookServer(int port) throws IOException {
        super(port, "");
        server.createContext("/apkdata/home.php", e -> answer(e, this::home));
        server.createContext("/apkdata/grid_single.php", e -> answer(e, this::grid));
        server.createContext("/apkdata/data.php", e -> answer(e, this::data));
        server.createContext("/apkdata/pgRedirect_site.php", e -> answer(e, this::startPayment));
        server.createContext("/apkdata/pay.php", this::gateway);
        server.createContext("/apkdata/pgResponse.php", this::paymentResponse);
        server.createContext("/admin", e -> answer(e, this::admin));
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static BookServer start(int port) throws IOException {
        return new BookServer(port);
    }

    // ---- what the store keeps (posted to /admin) ----

    /**
     * {"add":"book"|"category"|"banner"|"page"|"contact", ...}: stores one item and answers it with
     * its id. {"clear":true} empties the store.
     */
    private synchronized JsonElement admin(JsonObject in) {
        if (in.has("clear")) {
            for (List<?> list : java.util.Arrays.asList(books, categories, banners, pages, contacts, orders)) list.clear();
            for (Map<?, ?> map : java.util.Arrays.asList(users, carts, cartDates, wishlists)) map.clear();
            return status("success");
        }
        String kind = s(in, "add");
        JsonObject item = in.deepCopy();
        item.remove("add");
        switch (kind) {
            case "book":
                item.addProperty("bookid", "" + (books.size() + 1));
                for (String key : new String[]{"author_name", "publisher_name", "category", "thumbnail_image", "sample_images",
                        "description", "edition", "width", "height", "thickness", "conatct"})
                    if (!item.has(key)) item.addProperty(key, "");
                for (String key : new String[]{"pages", "weight", "first_publishedyear"})
                    if (!item.has(key)) item.addProperty(key, "0");
                if (!item.has("discount_am")) item.addProperty("discount_am", s(item, "book_amount"));
                if (!item.has("stock")) item.addProperty("stock", "10");
                books.add(item);
                break;
            case "category":
                item.addProperty("id", "" + (categories.size() + 1));
                if (!item.has("parent")) item.addProperty("parent", "0");
                if (!item.has("color")) item.addProperty("color", "#E3F2FD");
                categories.add(item);
                break;
            case "banner":
                item.addProperty("id", "" + (banners.size() + 1));
                banners.add(item);
                break;
            case "page":
                item.addProperty("tid", "" + (pages.size() + 1));
                pages.add(item);
                break;
            case "contact":
                contacts.add(s(item, "number"));
                break;
            default:
                return failed();
        }
        return item;
    }

    // ---- home.php: the home page's sections, then the side menu and the cart count ----

    private synchronized JsonElement home(JsonObject in) {
        if (!"0".equals(s(in, "last_id"))) return status("nodata");
        String user = s(in, "user_id");
        JsonArray out = new JsonArray();
        if (!banners.isEmpty()) {
            JsonArray slides = new JsonArray();
            for (JsonObject b : banners) {
                JsonObject slide = new JsonObject();
                slide.addProperty("id", s(b, "id"));
                slide.addProperty("image_url", s(b, "image_url"));
                slide.addProperty("stext", s(b, "title"));
                slide.addProperty("link", s(b, "app_url"));
                slide.addProperty("position", s(b, "id"));
                slide.addProperty("app_url", s(b, "app_url"));
                slide.addProperty("title", s(b, "title"));
                slides.add(slide);
            }
            out.add(section("slider", "", "", slides));
        }
        JsonArray tops = new JsonArray();
        for (JsonObject c : categories) {
            if (!"0".equals(s(c, "parent"))) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "cname", "parent", "color"}) row.addProperty(key, s(c, key));
            row.addProperty("app_url", LINK + "cat=" + s(c, "id") + "&from=app&view=grid");
            tops.add(row);
        }
        if (tops.size() > 0) {
            JsonObject section = section("category_slider", "Categories", "", tops);
            section.addProperty("typeid", "category");
            out.add(section);
        }
        if (!books.isEmpty()) {
            JsonArray newest = new JsonArray();
            for (int i = books.size() - 1; i >= 0 && newest.size() < PAGE; i--) newest.add(bookRow(books.get(i), user, 0));
            out.add(section("module", "New Arrivals", LINK + "new=1&from=app&view=grid", newest));
        }
        JsonArray offers = new JsonArray();
        for (JsonObject b : books) if (discountPercent(b) > 0 && offers.size() < PAGE) offers.add(bookRow(b, user, 0));
        if (offers.size() > 0) {
            JsonObject section = section("offer_zone", "Offer Zone", LINK + "offer=1&from=app&view=grid", offers);
            section.addProperty("offer_img", banners.isEmpty() ? s(books.get(0), "thumbnail_image") : s(banners.get(0), "image_url"));
            out.add(section);
        }
        JsonArray publishers = new JsonArray();
        for (String name : names("publisher_name")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", "" + (publishers.size() + 1));
            row.addProperty("pname", name);
            row.addProperty("purl", "");
            row.addProperty("app_url", LINK + "publisher=" + (publishers.size() + 1) + "&from=app&view=grid");
            publishers.add(row);
        }
        if (publishers.size() > 0) {
            JsonObject section = section("publisher_slider", "Publishers", "", publishers);
            section.addProperty("typeid", "publisher");
            out.add(section);
        }
        if (out.size() == 0) return status("nodata");
        JsonArray menu = new JsonArray();
        for (JsonObject p : pages) {
            JsonObject item = new JsonObject();
            item.addProperty("tid", s(p, "tid"));
            item.addProperty("title", s(p, "title"));
            item.addProperty("link", s(p, "link"));
            menu.add(item);
        }
        JsonObject side = new JsonObject();
        side.add("side_menu", menu);
        out.add(side);
        out.add(cartCount(user));
        return out;
    }

    private static JsonObject section(String type, String title, String appUrl, JsonArray content) {
        JsonObject section = new JsonObject();
        section.addProperty("type", type);
        section.addProperty("title", title);
        section.addProperty("app_url", appUrl);
        section.addProperty("typeid", "");
        section.addProperty("offer_img", "");
        section.addProperty("content", content.toString());
        section.addProperty("lastid", "-1");
        return section;
    }

    // ---- grid_single.php: a list (tabs, a category's books, a search) or one book, by "link" ----

    private synchronized JsonElement grid(JsonObject in) {
        String link = s(in, "link"), user = s(in, "user_id");
        int from = intOf(s(in, "last_id"));
        List<JsonObject> rows = new ArrayList<>();
        switch (link) {
            case "get_category":
                for (JsonObject c : categories) if ("0".equals(s(c, "parent"))) rows.add(categoryRow(c));
                return page(rows, from, user);
            case "get_author":
            case "get_publisher": {
                boolean authors = link.equals("get_author");
                int id = 0;
                for (String name : names(authors ? "author_name" : "publisher_name")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", "" + ++id);
                    row.addProperty(authors ? "aname" : "pname", name);
                    row.addProperty("title", name);
                    row.addProperty("description", count(authors ? "author_name" : "publisher_name", name) + " books");
                    row.addProperty("app_url", LINK + (authors ? "author=" : "publisher=") + id + "&from=app&view=grid");
                    rows.add(row);
                }
                return page(rows, from, user);
            }
            case "newarrivals":
                for (int i = books.size() - 1; i >= 0; i--) rows.add(books.get(i));
                return page(bookRows(rows, user, from), from, user);
            case "offer_zone_head":
                for (JsonObject b : books) if (discountPercent(b) > 0) rows.add(b);
                return page(bookRows(rows, user, from), from, user);
            case "search_books": {
                // An empty search (the screen's first load) lists every book.
                String text = s(in, "search_vals").trim().toLowerCase(Locale.ROOT);
                for (JsonObject b : books)
                    if ((s(b, "title") + " " + s(b, "author_name") + " " + s(b, "publisher_name")).toLowerCase(Locale.ROOT).contains(text))
                        rows.add(b);
                return page(bookRows(rows, user, from), from, user);
            }
        }
        Map<String, String> query = query(link);
        if (query.containsKey("bookid")) {
            JsonObject book = book(query.get("bookid"));
            if (book == null) return failed();
            JsonArray out = new JsonArray();
            out.add(bookDetail(book, user));
            out.add(cartCount(user));
            return out;
        }
        List<String> authors = names("author_name"), publishers = names("publisher_name");
        for (JsonObject b : books) {
            if (query.containsKey("cat") && !inCategory(b, query.get("cat"))) continue;
            if (query.containsKey("author") && !s(b, "author_name").equals(nth(authors, query.get("author")))) continue;
            if (query.containsKey("publisher") && !s(b, "publisher_name").equals(nth(publishers, query.get("publisher")))) continue;
            if (query.containsKey("offer") && discountPercent(b) == 0) continue;
            if (query.isEmpty()) continue;
            rows.add(b);
        }
        if (query.containsKey("new")) java.util.Collections.reverse(rows);
        return page(bookRows(rows, user, from), from, user);
    }

    private JsonObject categoryRow(JsonObject c) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "cname", "parent", "color"}) row.addProperty(key, s(c, key));
        row.addProperty("position", s(c, "id"));
        JsonArray children = new JsonArray();
        for (JsonObject sub : categories) if (s(sub, "parent").equals(s(c, "id"))) children.add(categoryRow(sub));
        row.addProperty("sub_cat", children.size() > 0 ? children.toString() : "[{\"substatus\":\"failed\"}]");
        row.addProperty("app_url", LINK + "cat=" + s(c, "id") + "&from=app&view=grid");
        return row;
    }

    private boolean inCategory(JsonObject book, String category) {
        for (String c = s(book, "category"); !c.isEmpty() && !c.equals("0"); ) {
            if (c.equals(category)) return true;
            JsonObject parent = null;
            for (JsonObject x : categories) if (s(x, "id").equals(c)) parent = x;
            c = parent == null ? "" : s(parent, "parent");
        }
        return false;
    }

    private List<JsonObject> bookRows(List<JsonObject> list, String user, int from) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) rows.add(bookRow(list.get(i), user, i + 1));
        return rows;
    }

    /** Rows from..from+PAGE, then the cart count; a page past the end is "failed". */
    private JsonElement page(List<JsonObject> rows, int from, String user) {
        if (from >= rows.size()) return failed();
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + PAGE; i++) out.add(rows.get(i));
        out.add(cartCount(user));
        return out;
    }

    private JsonObject bookRow(JsonObject b, String user, int position) {
        JsonObject row = new JsonObject();
        row.addProperty("bookid", s(b, "bookid"));
        row.addProperty("book_amount", s(b, "book_amount"));
        row.addProperty("discount_am", s(b, "discount_am"));
        row.addProperty("discount_per", "" + discountPercent(b));
        row.addProperty("consider_stock", "1");
        row.addProperty("qnty_consider", "1");
        row.addProperty("show_only_combo", "0");
        row.addProperty("thumbnail_image", s(b, "thumbnail_image"));
        row.addProperty("title", s(b, "title"));
        row.addProperty("weight", s(b, "weight"));
        row.addProperty("stock", intOf(s(b, "stock")) > 0 ? "in" : "out");
        row.addProperty("app_url", LINK + "bookid=" + s(b, "bookid") + "&from=app&view=single");
        row.addProperty("wishlist", wishlist(user).contains(s(b, "bookid")) ? "1" : "0");
        row.addProperty("in_cart", cart(user).containsKey(s(b, "bookid")) ? "1" : "0");
        row.addProperty("last_id", "" + position);
        return row;
    }

    private JsonObject bookDetail(JsonObject b, String user) {
        JsonObject row = bookRow(b, user, 0);
        for (String key : new String[]{"sample_images", "publisher_name", "author_name", "pages", "width", "height",
                "thickness", "edition", "first_publishedyear", "conatct", "description"})
            row.addProperty(key, s(b, key));
        row.addProperty("thumbnail_image", s(b, "thumbnail_image"));
        return row;
    }

    private static int discountPercent(JsonObject b) {
        int amount = intOf(s(b, "book_amount")), discounted = intOf(s(b, "discount_am"));
        return amount <= 0 || discounted >= amount ? 0 : (amount - discounted) * 100 / amount;
    }

    private List<String> names(String key) {
        List<String> names = new ArrayList<>();
        for (JsonObject b : books) if (!s(b, key).isEmpty() && !names.contains(s(b, key))) names.add(s(b, key));
        return names;
    }

    private int count(String key, String value) {
        int n = 0;
        for (JsonObject b : books) if (s(b, key).equals(value)) n++;
        return n;
    }

    private static String nth(List<String> names, String oneBased) {
        int i = intOf(oneBased) - 1;
        return i >= 0 && i < names.size() ? names.get(i) : "";
    }

    // ---- data.php: sign-in, profile, cart, wish list, checkout and orders, by "action" ----

    private synchronized JsonElement data(JsonObject in) {
        String user = s(in, "user_id");
        switch (s(in, "action")) {
            case "get_contact": {
                if (contacts.isEmpty()) return failed();
                JsonObject row = new JsonObject();
                row.addProperty("contact", String.join("#@#", contacts));
                return array(row);
            }
            case "login": {
                // The OTP is the number's last four digits: the stand-in answers from the number.
                String mobile = s(in, "mobilenumber").trim();
                if (!mobile.matches("[6-9]\\d{9}")) return failed();
                JsonObject u = users.get(mobile);
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("user_id", "" + (users.size() + 1));
                    u.addProperty("mobile1", mobile);
                    u.add("address", new JsonArray());
                    users.put(mobile, u);
                }
                JsonObject row = new JsonObject();
                row.addProperty("status", u.has("firstname") ? "olduser" : "newuser");
                row.addProperty("otp", mobile.substring(6));
                row.addProperty("user_id", s(u, "user_id"));
                return array(row);
            }
            case "get_profile": {
                JsonObject u = user(user);
                if (u == null || !u.has("firstname")) return status("No User data found");
                return array(profileReply(u, null));
            }
            case "update_profile": {
                JsonObject u = user(user);
                if (u == null) return failed();
                for (String key : new String[]{"firstname", "email", "mobile2", "gender"}) u.addProperty(key, s(in, key));
                JsonArray addresses = u.getAsJsonArray("address");
                JsonObject address = null;
                for (JsonElement a : addresses) if (s(a.getAsJsonObject(), "id").equals(s(in, "address_id"))) address = a.getAsJsonObject();
                if (address == null) {
                    address = new JsonObject();
                    address.addProperty("id", "" + (addressCount() + 1));
                    addresses.add(address);
                }
                for (String key : new String[]{"addressline1", "district", "state", "pincode"}) address.addProperty(key, s(in, key));
                return array(profileReply(u, "success"));
            }
            case "delete_address": {
                JsonObject u = user(user);
                if (u == null) return failed();
                JsonArray kept = new JsonArray();
                for (JsonElement a : u.getAsJsonArray("address")) if (!s(a.getAsJsonObject(), "id").equals(s(in, "delid"))) kept.add(a);
                u.add("address", kept);
                return array(profileReply(u, "success"));
            }
            case "add_to_cart": {
                JsonObject book = book(s(in, "bookid"));
                if (user(user) == null || book == null || intOf(s(book, "stock")) <= 0) return failed();
                int quantity = in.has("quantity") ? intOf(s(in, "quantity")) : cart(user).getOrDefault(s(book, "bookid"), 1);
                cart(user).put(s(book, "bookid"), Math.max(1, Math.min(quantity, intOf(s(book, "stock")))));
                cartDates.computeIfAbsent(user, k -> new LinkedHashMap<>()).putIfAbsent(s(book, "bookid"), today());
                return array(totals(user, "success"));
            }
            case "remove_cart": {
                if (cart(user).remove(s(in, "bookid")) == null) return failed();
                return array(totals(user, "success"));
            }
            case "get_user_cart": {
                if (cart(user).isEmpty()) return failed();
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> e : cart(user).entrySet()) {
                    JsonObject b = book(e.getKey());
                    JsonObject row = new JsonObject();
                    row.addProperty("queue_id", "" + (list.size() + 1));
                    row.addProperty("item_id", e.getKey());
                    row.addProperty("title", s(b, "title"));
                    row.addProperty("unitprice", s(b, "discount_am"));
                    row.addProperty("price", "" + intOf(s(b, "discount_am")) * e.getValue());
                    row.addProperty("quantity", "" + e.getValue());
                    row.addProperty("image", s(b, "thumbnail_image"));
                    row.addProperty("unitweight", s(b, "weight"));
                    row.addProperty("weight", "" + intOf(s(b, "weight")) * e.getValue());
                    row.addProperty("status", "1");
                    row.addProperty("max_quantity", s(b, "stock"));
                    row.addProperty("app_url", LINK + "bookid=" + e.getKey() + "&from=app&view=single");
                    row.addProperty("added_date", cartDates.get(user).get(e.getKey()));
                    row.addProperty("offer_amount", "" + discountPercent(b));
                    list.add(row);
                }
                JsonObject reply = new JsonObject();
                reply.add("cart_list", list);
                reply.add("amount_details", array(totals(user, null)));
                return array(reply);
            }
            case "wishlist": {
                if (user(user) == null || book(s(in, "bookid")) == null) return failed();
                boolean had = !wishlist(user).add(s(in, "bookid"));
                if (had) wishlist(user).remove(s(in, "bookid"));
                return status(had ? "exist" : "new");
            }
            case "bulk_wishlist": {
                if (user(user) == null) return failed();
                for (String id : s(in, "bookidlist").split(",")) if (book(id.trim()) != null) wishlist(user).add(id.trim());
                return status("success");
            }
            case "get_wishlist":
            case "get_before_login_wishlist": {
                List<String> ids = new ArrayList<>(s(in, "action").equals("get_wishlist") ? wishlist(user)
                        : java.util.Arrays.asList(s(in, "bookidlist").split(",")));
                JsonArray out = new JsonArray();
                for (String id : ids) if (book(id.trim()) != null) out.add(bookRow(book(id.trim()), user, out.size() + 1));
                return out.size() == 0 ? failed() : out;
            }
            case "check_out": {
                JsonObject u = user(user);
                if (u == null || cart(user).isEmpty() || u.getAsJsonArray("address").size() == 0) return failed();
                JsonObject reply = profileReply(u, null);
                int total = total(user), ship = total >= 500 ? 0 : 40;
                JsonObject online = amounts(total, ship);
                online.addProperty("paylink", baseUrl() + "/apkdata/pay.php?uid=" + user);
                reply.add("onlinepayment", array(online));
                reply.add("cashondelivery", array(amounts(total, ship)));
                return array(reply);
            }
            case "cod_order_confirm": {
                JsonObject order = placeOrder(user, s(in, "user_address"), "Cash on delivery");
                return order == null ? failed() : status("success");
            }
            case "my_orders": {
                JsonArray out = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) if (s(orders.get(i), "user_id").equals(user)) out.add(orders.get(i));
                return out.size() == 0 ? status("no orders") : out;
            }
            default:
                return failed();
        }
    }

    private JsonObject profileReply(JsonObject u, String status) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"firstname", "email", "mobile1", "mobile2", "gender"}) profile.addProperty(key, s(u, key));
        JsonObject reply = new JsonObject();
        if (status != null) reply.addProperty("status", status);
        reply.add("profile", array(profile));
        reply.add("address", u.getAsJsonArray("address").deepCopy());
        return reply;
    }

    private int addressCount() {
        int n = 0;
        for (JsonObject u : users.values()) for (JsonElement a : u.getAsJsonArray("address")) n = Math.max(n, intOf(s(a.getAsJsonObject(), "id")));
        return n;
    }

    private int total(String user) {
        int total = 0;
        for (Map.Entry<String, Integer> e : cart(user).entrySet()) total += intOf(s(book(e.getKey()), "discount_am")) * e.getValue();
        return total;
    }

    private JsonObject totals(String user, String status) {
        JsonObject row = new JsonObject();
        if (status != null) row.addProperty("status", status);
        int qty = 0;
        for (int q : cart(user).values()) qty += q;
        row.addProperty("cart_count", "" + cart(user).size());
        row.addProperty("total_price", "" + total(user));
        row.addProperty("total_qty", "" + qty);
        return row;
    }

    private static JsonObject amounts(int total, int ship) {
        JsonObject row = new JsonObject();
        row.addProperty("total", "" + total);
        row.addProperty("ship", "" + ship);
        row.addProperty("net_amount", "" + (total + ship));
        return row;
    }

    /** Makes an order of the user's cart, to the address, and empties the cart; null without either. */
    private JsonObject placeOrder(String user, String addressId, String payMethod) {
        JsonObject u = user(user);
        if (u == null || cart(user).isEmpty()) return null;
        JsonObject address = null;
        for (JsonElement a : u.getAsJsonArray("address")) if (s(a.getAsJsonObject(), "id").equals(addressId)) address = a.getAsJsonObject();
        if (address == null) return null;
        int total = total(user), ship = total >= 500 ? 0 : 40;
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "BK" + (1000 + orders.size() + 1));
        order.addProperty("user_id", user);
        order.addProperty("amounttopay", "" + (total + ship));
        order.addProperty("paymethod", payMethod);
        order.addProperty("status", payMethod.equals("Cash on delivery") ? "Order placed" : "Payment pending");
        order.addProperty("paid", "0");
        order.addProperty("dispatch_number", "");
        order.addProperty("status_remarks", "");
        order.addProperty("order_at", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ROOT).format(new Date()));
        order.addProperty("sequenceid", "" + (orders.size() + 1));
        order.addProperty("track_url", "");
        order.addProperty("address", s(address, "addressline1") + ", " + s(address, "district") + ", " + s(address, "state") + " - " + s(address, "pincode"));
        order.addProperty("firstname", s(u, "firstname"));
        order.addProperty("mobile1", s(u, "mobile1"));
        order.addProperty("invoice_link", baseUrl() + "/apkdata/pay.php?order=" + s(order, "order_id"));
        order.add("status_timeline", new JsonArray());
        timeline(order, s(order, "status"));
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> e : cart(user).entrySet()) {
            JsonObject b = book(e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("id", e.getKey());
            item.addProperty("title", s(b, "title"));
            item.addProperty("thumbnail_image", s(b, "thumbnail_image"));
            item.addProperty("quantity", "" + e.getValue());
            item.addProperty("price", "" + intOf(s(b, "discount_am")) * e.getValue());
            item.addProperty("app_url", LINK + "bookid=" + e.getKey() + "&from=app&view=single");
            items.add(item);
            b.addProperty("stock", "" + Math.max(0, intOf(s(b, "stock")) - e.getValue()));
        }
        order.add("order_details", items);
        orders.add(order);
        cart(user).clear();
        return order;
    }

    private static void timeline(JsonObject order, String message) {
        JsonObject step = new JsonObject();
        step.addProperty("msg", message);
        step.addProperty("at", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ROOT).format(new Date()));
        step.addProperty("isconformed", "1");
        order.getAsJsonArray("status_timeline").add(step);
    }

    // ---- payment: pgRedirect_site.php starts an online order, pay.php is the gateway, pgResponse.php its callback ----

    private synchronized JsonElement startPayment(JsonObject in) {
        JsonObject order = placeOrder(s(in, "uid"), s(in, "uaid"), "Online payment");
        if (order == null) return failed();
        JsonObject row = new JsonObject();
        row.addProperty("status", "pending");
        row.addProperty("ORDER_ID", s(order, "order_id"));
        row.addProperty("responceurl", baseUrl() + "/apkdata/pgResponse.php");
        row.addProperty("pay", s(order, "amounttopay"));
        return array(row);
    }

    /** The payment gateway stand-in: it takes no payment and answers every order not paid. */
    private void gateway(HttpExchange exchange) throws IOException {
        page(exchange, "Payment not completed", "The payment gateway is not available here, so nothing was paid.");
    }

    /** The gateway's answer for an order, whatever the app posts: not paid. The order stays as it is. */
    private void paymentResponse(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(body(exchange), new LinkedHashMap<>());
        synchronized (this) {
            JsonObject order = order(form.getOrDefault("ORDERID", ""));
            if (order != null) timeline(order, "Payment not received");
        }
        page(exchange, "Payment not completed", "Your order " + form.getOrDefault("ORDERID", "") + " is not paid.");
    }

    private static void page(HttpExchange exchange, String title, String text) throws IOException {
        reply(exchange, 200, "text/html", "<html><body><h2>" + title + "</h2><p>" + text.replace("<", "&lt;")
                + "</p><button onclick=\"Android.showToast('my_orders')\">My orders</button></body></html>");
    }

    // ---- helpers ----

    private JsonObject book(String id) {
        for (JsonObject b : books) if (s(b, "bookid").equals(id)) return b;
        return null;
    }

    private JsonObject user(String id) {
        for (JsonObject u : users.values()) if (s(u, "user_id").equals(id)) return u;
        return null;
    }

    private JsonObject order(String id) {
        for (JsonObject o : orders) if (s(o, "order_id").equals(id)) return o;
        return null;
    }

    private Map<String, Integer> cart(String user) {
        return carts.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private LinkedHashSet<String> wishlist(String user) {
        return wishlists.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private static Map<String, String> query(String link) {
        Map<String, String> query = new LinkedHashMap<>();
        int q = link.indexOf('?');
        if (q < 0) return query;
        for (String pair : link.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && !pair.startsWith("from=") && !pair.startsWith("view=")) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return query;
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date());
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
    }

    private static int intOf(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject cartCount(String user) {
        JsonObject row = new JsonObject();
        row.addProperty("cart_count", "" + cart(user).size());
        return row;
    }

    private static JsonArray array(JsonElement row) {
        JsonArray out = new JsonArray();
        out.add(row);
        return out;
    }

    private static JsonArray status(String status) {
        JsonObject row = new JsonObject();
        row.addProperty("status", status);
        return array(row);
    }

    private static JsonArray failed() {
        return status("failed");
    }

    private interface Action {
        JsonElement answer(JsonObject in);
    }

    private static void answer(HttpExchange exchange, Action action) throws IOException {
        String out;
        int code = 200;
        try {
            out = action.answer(json(exchange)).toString();
        } catch (RuntimeException e) {
            code = 400;
            out = failed().toString();
        }
        reply(exchange, code, "application/json", out);
    }

    /**
     * Runs the server for the app on this machine: java bookstore.BookServer [port] [catalog.json],
     * where the catalog is a JSON array of /admin items ({"add":"book",...}) stored at start.
     */
    public static void main(String[] args) throws IOException {
        BookServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        if (args.length > 1) {
            for (JsonElement item : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonArray())
                server.admin(item.getAsJsonObject());
        }
        System.out.println("books.server=" + server.baseUrl());
    }
}
