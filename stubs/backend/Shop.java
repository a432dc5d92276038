// Stands in for the shop backend's data and rules: the catalogue, customers, carts, favourites, addresses,
// orders, invoices and returns, held in memory and seeded from one plain JSON file. Each POS endpoint maps to
// one method here and answers with the JSON keys that the app's model classes read.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Shop {

    public static final class Category { public int key; public String name; public List<SubCategory> subCategories = new ArrayList<>(); }
    public static final class SubCategory { public int key; public String name; }
    public static final class Attribute { public String name, value; }
    public static final class Product {
        public int key, category, subCategory;
        public String name, description;
        public double rating;
        public List<String> images = new ArrayList<>();
        public List<Attribute> attributes = new ArrayList<>();
        public List<Integer> similar = new ArrayList<>();
        public List<Sku> sizes = new ArrayList<>();
    }
    public static final class Sku { public int sku, stock, maxSelection; public String size, image; public double rate, mrp; }
    public static final class Banner { public String name, image; public int category, subCategory; }
    public static final class Section {
        public int key, position, height, width;
        public String group, type;
        public List<Banner> banners = new ArrayList<>();
        public List<Integer> skus = new ArrayList<>();
    }
    public static final class Slot { public int key, charge; public String name, from, to; }
    public static final class Day { public String day; public int offset; public boolean showSlots; public List<Slot> slots = new ArrayList<>(); }
    public static final class Postcode { public String pin, office, district, state; }
    public static final class Customer {
        public int key;
        public String name, phone, email = "", password, dob = "", vatNo = "", uid = "", image = "";
        public boolean offers;
    }
    public static final class Favourite { public int key, sku; public String customer; }
    public static final class Address {
        public int key, customer;
        public String areaDetails, houseNo, apartmentName, landmarkName, city, pinCode, addressType, alias, state;
        public double latitude, longitude;
        public boolean isDefault;
    }
    public static final class Line { public int key, sku, qty, returnedQty; public double rate, mrp, total; }
    public static final class Order {
        public int key, invoiceKey, customer, shippingKey, seq;
        public String orderNo, invoiceNo, date, customerName, deliveryAddress, deliveryDate, deliveryTime, remarks,
                paymentType, paymentStatus = "Pending", paymentId = "", status = "Placed";
        public double latitude, longitude, orderValue, deliveryCharges, discount, netAmount;
        public List<Line> lines = new ArrayList<>();
    }
    public static final class Return {
        public int key, orderKey, seq;
        public String returnNo, date, remarks, status = "Requested";
        public double grandTotal;
        public List<Line> lines = new ArrayList<>();
    }

    // Seed data (field names are the keys of seed.json)
    public List<Category> categories = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Section> dashboard = new ArrayList<>();
    public List<Day> shipping = new ArrayList<>();
    public List<Postcode> postcodes = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    // State built up by requests
    public final Map<String, Map<Integer, Integer>> carts = new HashMap<>();
    public final List<Favourite> favourites = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Return> returns = new ArrayList<>();
    public final Map<String, String> otps = new HashMap<>();
    private int nextKey = 1000;
    private transient final SecureRandom random = new SecureRandom();

    public static Shop load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Shop.class);
        }
    }

    /** A request the server refuses: answered with success false and this message. */
    static final class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    /** Answers one POS endpoint, or null when the endpoint does not exist. */
    public synchronized JsonObject handle(String endpoint, Map<String, String> f) {
        try {
            switch (endpoint) {
                case "ProductCatAndSubCatGet": return ok("", categoriesJson());
                case "ProductDisplayByCategory": return productsByCategory(num(f, "CategoryKey"));
                case "ProductSKuDataGet": return ok("", skuDetail(sku(num(f, "SkuKey"))));
                case "PosDashBoardGet": return ok("", dashboardJson());
                case "POS_ProductSearch": return search(text(f, "Criteria"));
                case "ShippingGet": return ok("", shippingJson());
                case "CustomerCardGet": return cartJson(required(f, "CustomerKey"));
                case "CustomerCardSave": return saveCart(f);
                case "CustomerFavouriteGet": return favouritesJson(customer(f, "CustomerKey"));
                case "CustomerFavouriteSave": return saveFavourite(f);
                case "POSAddressesEntryGet": return addressesJson(f);
                case "POSAddressesEntrySAVE": return saveAddress(f);
                case "Pos_SentOTPToCustomer": return sendOtp(mobile(f, "MobileNo"));
                case "Pos_ForgotPassword": return forgotPassword(mobile(f, "MobileNo"));
                case "PosAuthenticateUser": return authenticate(text(f, "CustomerPhone"), text(f, "CustomerPassword"));
                case "Pos_CustomerEntryGet": return ok("", array(userJson(customer(f, "CustomerMasterKey"))));
                case "Pos_CustomerEntrySAVE": return saveCustomer(f);
                case "CustomerOrderSave": return saveOrder(f);
                case "POS_OrdeerLIstGet": return orderList(customer(f, "CustomerKey"));
                case "POS_OrderDisplayGet": return ok("", array(orderJson(order(num(f, "OrderKey")))));
                case "POS_InvoiceDisplayGet": return ok("", array(orderJson(invoice(num(f, "InvoiceKey")))));
                case "POS_OrderStatusCancel": return cancelOrder(order(num(f, "OrderKey")));
                case "POS_OrderPaymentStatusUpdate": return updatePayment(f);
                case "CustomerReturnOrderSave": return saveReturn(f);
                case "POS_ReturnDisplayGet": return ok("", array(returnJson(returnOf(num(f, "ReturnKey")))));
                default: return null;
            }
        } catch (Refused e) {
            return envelope(false, e.getMessage(), null);
        }
    }

    /** The postcode service's reply for one PIN: an array with one result object. */
    public synchronized JsonArray postcode(String pin) {
        JsonArray offices = new JsonArray();
        for (Postcode p : postcodes) {
            if (p.pin.equals(pin.trim())) {
                // Each post office object here carries only name, district, state, country and
                // PIN, whereas the public postcode service's entries also carry other fields, such
                // as branch type, delivery status, division and region.
                JsonObject o = new JsonObject();
                o.addProperty("Name", p.office);
                o.addProperty("District", p.district);
                o.addProperty("State", p.state);
                o.addProperty("Country", "India");
                o.addProperty("Pincode", p.pin);
                offices.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("Message", offices.size() > 0 ? "Number of pincode(s) found:" + offices.size() : "No records found");
        result.addProperty("Status", offices.size() > 0 ? "Success" : "Error");
        result.add("PostOffice", offices.size() > 0 ? offices : JsonNull.INSTANCE);
        return array(result);
    }

    // ---- catalogue

    private JsonArray categoriesJson() {
        JsonArray data = new JsonArray();
        for (Category c : categories) {
            JsonObject o = new JsonObject();
            o.addProperty("Categorykey", c.key);
            o.addProperty("CategoryName", c.name);
            o.add("LstCategoryDetail", subCategoriesJson(c));
            data.add(o);
        }
        return data;
    }

    private JsonArray subCategoriesJson(Category c) {
        JsonArray list = new JsonArray();
        for (SubCategory s : c.subCategories) {
            JsonObject o = new JsonObject();
            o.addProperty("SubCategoryName", s.name);
            o.addProperty("Categorykey", c.key);
            o.addProperty("SubCategorykey", s.key);
            list.add(o);
        }
        return list;
    }

    private JsonObject productsByCategory(int categoryKey) {
        Category category = categories.stream().filter(c -> c.key == categoryKey).findFirst()
                .orElseThrow(() -> new Refused("Category not found"));
        JsonArray list = new JsonArray();
        for (Product p : products) {
            if (p.category == categoryKey) list.add(productJson(p));
        }
        JsonObject page = new JsonObject();
        page.add("LstCategoryDetail", subCategoriesJson(category));
        page.add("LstProduct", list);
        return ok("", array(page));
    }

    /** A listed product: its first size is the one shown, its sizes are under LstSize. */
    private JsonObject productJson(Product p) {
        JsonObject o = sizeJson(p, p.sizes.get(0));
        o.addProperty("ProductKey", p.key);
        o.addProperty("Categorykey", p.category);
        o.addProperty("SubCategorykey", p.subCategory);
        o.addProperty("ProductName", p.name);
        JsonArray sizes = new JsonArray();
        for (Sku s : p.sizes) sizes.add(sizeJson(p, s));
        o.add("LstSize", sizes);
        return o;
    }

    private JsonObject sizeJson(Product p, Sku s) {
        JsonObject o = new JsonObject();
        o.addProperty("SKUKey", s.sku);
        o.addProperty("SizeKey", s.sku);
        o.addProperty("SizeName", s.size);
        o.addProperty("ProductName", p.name);
        o.addProperty("Rate", s.rate);
        o.addProperty("MRP", s.mrp);
        o.addProperty("SKUImage", s.image);
        o.addProperty("Rating", p.rating);
        o.addProperty("InStock", s.stock > 0);
        o.addProperty("AvailableQty", s.stock);
        o.addProperty("MaxQty", s.maxSelection);
        return o;
    }

    private JsonObject skuDetail(Sku s) {
        Product p = productOf(s.sku);
        JsonObject o = sizeJson(p, s);
        o.addProperty("ProductKey", p.key);
        o.addProperty("Description", p.description);
        JsonArray images = new JsonArray();
        images.add(s.image);
        p.images.forEach(images::add);
        o.add("LstImage", images);
        JsonArray attributes = new JsonArray();
        for (Attribute a : p.attributes) {
            JsonObject ao = new JsonObject();
            ao.addProperty("Attribute", a.name);
            ao.addProperty("Value", a.value);
            attributes.add(ao);
        }
        o.add("LstAttribute", attributes);
        // The other sizes of the product (the loaded one among them), then the similar products' first sizes.
        JsonArray similar = new JsonArray();
        for (Sku size : p.sizes) similar.add(sizeJson(p, size));
        for (int key : p.similar) {
            products.stream().filter(q -> q.key == key).findFirst().ifPresent(q -> similar.add(sizeJson(q, q.sizes.get(0))));
        }
        o.add("LstSimilar", similar);
        return o;
    }

    private JsonArray dashboardJson() {
        JsonArray data = new JsonArray();
        List<Section> sorted = new ArrayList<>(dashboard);
        sorted.sort(Comparator.comparingInt(s -> s.position));
        for (Section s : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("HeadKey", s.key);
            o.addProperty("GroupName", s.group);
            o.addProperty("BannerHeadKey", s.key);
            o.addProperty("DisplayType", s.type);
            o.addProperty("Position", s.position);
            o.addProperty("Height", s.height);
            o.addProperty("Width", s.width);
            JsonArray items = new JsonArray();
            for (Banner b : s.banners) {
                items.add(bannerJson(s.key, b.name, b.image, "Category", b.category, 0, b.subCategory, b.category, "", "", "", false));
            }
            for (int key : s.skus) {
                Sku k = sku(key);
                Product p = productOf(key);
                items.add(bannerJson(s.key, p.name, k.image, "Product", key, k.maxSelection, p.subCategory, p.category,
                        money(k.rate), money(p.rating), money(k.mrp), k.stock > 0));
            }
            o.add("LstDisplayDetail", items);
            data.add(o);
        }
        return data;
    }

    private JsonObject bannerJson(int head, String name, String image, String location, int target, int maxSelection,
                                  int subCategory, int category, String rate, String rating, String mrp, boolean allowToAdd) {
        JsonObject o = new JsonObject();
        o.addProperty("BannerHeadKey", head);
        o.addProperty("BannerName", name);
        o.addProperty("BannerImage", image);
        o.addProperty("TargetLocation", location);
        o.addProperty("TargetKey", target);
        o.addProperty("MaxSelection", maxSelection);
        o.addProperty("ProductSubCategoryKey", subCategory);
        o.addProperty("ProductCategoryKey", category);
        o.addProperty("Rate", rate);
        o.addProperty("Rating", rating);
        o.addProperty("MRP", mrp);
        o.addProperty("AllowToAdd", allowToAdd);
        return o;
    }

    private JsonObject search(String criteria) {
        if (criteria.isEmpty()) throw new Refused("Enter a product name to search");
        JsonArray data = new JsonArray();
        for (Product p : products) {
            if (p.name.toLowerCase(Locale.ROOT).contains(criteria.toLowerCase(Locale.ROOT))) {
                JsonObject o = new JsonObject();
                o.addProperty("ProductKey", p.sizes.get(0).sku);
                o.addProperty("ProductName", p.name);
                data.add(o);
            }
        }
        return ok(data.size() == 0 ? "No products found" : "", data);
    }

    private JsonArray shippingJson() {
        JsonArray data = new JsonArray();
        for (Day d : shipping) {
            LocalDate date = LocalDate.now().plusDays(d.offset);
            JsonObject o = new JsonObject();
            o.addProperty("DayName", d.day);
            o.addProperty("DayNo", date.getDayOfWeek().getValue());
            o.addProperty("AllowtoShowDeliverySlot", d.showSlots);
            JsonArray slots = new JsonArray();
            for (Slot s : d.slots) {
                JsonObject so = new JsonObject();
                so.addProperty("ShippingName", s.name);
                so.addProperty("ShippingCharge", s.charge);
                so.addProperty("ShippingDate", date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                so.addProperty("ShippingKey", s.key);
                so.addProperty("ShipStatus", true);
                so.addProperty("TimeFrom", s.from);
                so.addProperty("TimeTo", s.to);
                slots.add(so);
            }
            o.add("LstShipDetail", slots);
            data.add(o);
        }
        return data;
    }

    // ---- cart and favourites

    private JsonObject cartJson(String customerKey) {
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, Integer> e : carts.getOrDefault(customerKey, Map.of()).entrySet()) {
            Sku s = sku(e.getKey());
            Product p = productOf(s.sku);
            JsonObject o = sizeJson(p, s);
            o.addProperty("SKUName", skuName(s.sku));
            o.addProperty("ProductKey", s.sku);
            o.addProperty("TargetKey", s.sku);
            o.addProperty("Qty", e.getValue());
            o.addProperty("DisplayPrice", s.rate);
            data.add(o);
        }
        return ok(data.size() == 0 ? "Your cart is empty" : "", data);
    }

    private JsonObject saveCart(Map<String, String> f) {
        String customerKey = required(f, "CustomerKey");
        int qty = num(f, "Qty");
        Sku s = sku(num(f, "SkuKey"));
        if (!"ADD".equals(f.get("MODE"))) throw new Refused("Unknown MODE");
        if (qty < 0) throw new Refused("Invalid quantity");
        if (qty > s.stock) throw new Refused(s.stock == 0 ? "Out of stock" : "Only " + s.stock + " left in stock");
        if (qty > s.maxSelection) throw new Refused("You can add at most " + s.maxSelection + " of this item");
        Map<Integer, Integer> cart = carts.computeIfAbsent(customerKey, k -> new LinkedHashMap<>());
        if (qty == 0) cart.remove(s.sku); else cart.put(s.sku, qty);
        return envelope(true, qty == 0 ? "Item removed from cart" : "Cart updated", new JsonPrimitive(cart.size()));
    }

    private JsonObject favouritesJson(Customer c) {
        JsonArray data = new JsonArray();
        for (Favourite fav : favourites) {
            if (!fav.customer.equals(String.valueOf(c.key))) continue;
            Sku s = sku(fav.sku);
            JsonObject o = sizeJson(productOf(s.sku), s);
            o.addProperty("FavKey", fav.key);
            o.addProperty("ProductKey", s.sku);
            data.add(o);
        }
        return ok("", data);
    }

    private JsonObject saveFavourite(Map<String, String> f) {
        Customer c = customer(f, "CustomerKey");
        String customerKey = String.valueOf(c.key);
        int favKey = num(f, "FavKey");
        int skuKey = num(f, "SkuKey");
        String mode = text(f, "MODE");
        if (mode.equals("ADD")) {
            sku(skuKey);
            for (Favourite fav : favourites) {
                if (fav.customer.equals(customerKey) && fav.sku == skuKey) return envelope(true, "Saved for later", new JsonPrimitive(fav.key));
            }
            Favourite fav = new Favourite();
            fav.key = ++nextKey;
            fav.customer = customerKey;
            fav.sku = skuKey;
            favourites.add(fav);
            return envelope(true, "Saved for later", new JsonPrimitive(fav.key));
        }
        if (mode.equals("DELETE")) {
            boolean removed = favourites.removeIf(fav -> fav.customer.equals(customerKey)
                    && (favKey > 0 ? fav.key == favKey : fav.sku == skuKey));
            if (!removed) throw new Refused("Favourite not found");
            return envelope(true, "Removed from saved items", null);
        }
        throw new Refused("Unknown MODE");
    }

    // ---- addresses

    private JsonObject addressesJson(Map<String, String> f) {
        Customer c = customer(f, "CustomerKey");
        int addressKey = f.containsKey("AddressKey") ? num(f, "AddressKey") : 0;
        JsonArray data = new JsonArray();
        for (Address a : addresses) {
            if (a.customer != c.key || (addressKey != 0 && a.key != addressKey)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("AddressKey", a.key);
            o.addProperty("AddressType", a.addressType);
            o.addProperty("Alias", a.alias);
            o.addProperty("ApartmentName", a.apartmentName);
            o.addProperty("AreaDetails", a.areaDetails);
            o.addProperty("City", a.city);
            o.addProperty("CustomerKey", a.customer);
            o.addProperty("DefaultAddress", a.isDefault);
            o.addProperty("HouseNo", a.houseNo);
            o.addProperty("LandmarkName", a.landmarkName);
            o.addProperty("Latitude", a.latitude);
            o.addProperty("Longitude", a.longitude);
            o.addProperty("PinCode", a.pinCode);
            o.addProperty("State", a.state);
            data.add(o);
        }
        return ok(data.size() == 0 ? "No address found" : "", data);
    }

    private JsonObject saveAddress(Map<String, String> f) {
        String mode = text(f, "MODE");
        if (mode.equals("DELETE")) {
            Address a = address(num(f, "AddressKey"));
            addresses.remove(a);
            if (a.isDefault) addresses.stream().filter(o -> o.customer == a.customer).findFirst().ifPresent(o -> o.isDefault = true);
            return envelope(true, "Address deleted", null);
        }
        Customer c = customer(f, "CustomerKey");
        Address a;
        if (mode.equals("ADD")) {
            a = new Address();
            a.key = ++nextKey;
            a.customer = c.key;
        } else if (mode.equals("UPDATE")) {
            a = address(num(f, "AddressKey"));
            if (a.customer != c.key) throw new Refused("Address not found");
        } else {
            throw new Refused("Unknown MODE");
        }
        String house = text(f, "HouseNo"), area = text(f, "AreaDetails"), city = text(f, "City"), pin = text(f, "PinCode");
        if (house.isEmpty() || area.isEmpty() || city.isEmpty() || pin.isEmpty()) throw new Refused("House no, area, city and pin code are required");
        a.houseNo = house;
        a.areaDetails = area;
        a.city = city;
        a.pinCode = pin;
        a.apartmentName = text(f, "ApartmentName");
        a.landmarkName = text(f, "LandmarkName");
        a.addressType = text(f, "AddressType");
        a.alias = text(f, "Alias");
        a.state = text(f, "State");
        a.latitude = decimal(f, "Latitude");
        a.longitude = decimal(f, "Longitude");
        boolean first = addresses.stream().noneMatch(o -> o.customer == c.key);
        if (mode.equals("ADD")) addresses.add(a);
        // One default per customer: a new default clears the others; false leaves the current default as it is.
        if (Boolean.parseBoolean(f.get("DefaultAddress")) || first) {
            for (Address o : addresses) if (o.customer == c.key) o.isDefault = o == a;
        }
        return envelope(true, mode.equals("ADD") ? "Address added" : "Address updated", new JsonPrimitive(a.key));
    }

    // ---- customers

    private JsonObject sendOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        return envelope(true, "OTP sent to " + mobile, new JsonPrimitive(otp));
    }

    private JsonObject forgotPassword(String mobile) {
        if (byPhone(mobile) == null) throw new Refused("This mobile number is not registered");
        return envelope(true, "Your PIN has been sent to your registered mobile number", null);
    }

    private JsonObject authenticate(String phone, String password) {
        Customer c = byPhone(phone);
        if (c == null) throw new Refused("This mobile number is not registered");
        if (!c.password.equals(password)) throw new Refused("Invalid mobile number or PIN");
        return ok("Login successful", array(userJson(c)));
    }

    private JsonObject saveCustomer(Map<String, String> f) {
        String key = text(f, "CustomerMasterKey");
        String name = text(f, "CustomerFullName"), phone = text(f, "CustomerPhone"), password = text(f, "CustomerPassword");
        if (name.isEmpty()) throw new Refused("Enter your full name");
        if (!phone.matches("\\d{10,}")) throw new Refused("Enter a valid mobile number");
        if (password.length() < 4) throw new Refused("PIN must be at least 4 characters");
        Customer other = byPhone(phone);
        Customer c;
        if (key.isEmpty() || key.equals("0")) {
            if (other != null) throw new Refused("This mobile number is already registered");
            c = new Customer();
            c.key = customers.stream().mapToInt(o -> o.key).max().orElse(0) + 1;
        } else {
            c = customer(f, "CustomerMasterKey");
            if (other != null && other != c) throw new Refused("This mobile number is already registered");
        }
        c.name = name;
        c.phone = phone;
        c.password = password;
        c.email = text(f, "CustomerEmail");
        c.vatNo = text(f, "VatNo");
        c.offers = text(f, "Offers").equals("1") || text(f, "Offers").equalsIgnoreCase("true");
        String dob = text(f, "CustomerDOB");
        if (dob.matches("\\d{2}/\\d{2}/\\d{4}")) {
            c.dob = LocalDate.parse(dob, DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "T00:00:00";
        } else if (!dob.isEmpty()) {
            c.dob = dob;
        }
        if (!text(f, "UID").isEmpty()) c.uid = text(f, "UID");
        if (!text(f, "CustomerImage").isEmpty()) c.image = text(f, "CustomerImage");
        boolean created = !customers.contains(c);
        if (created) customers.add(c);
        return ok(created ? "Registration successful" : "Profile updated", array(userJson(c)));
    }

    private JsonObject userJson(Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("CustomerMasterKey", c.key);
        o.addProperty("CustomerFullName", c.name);
        o.addProperty("CompanyID", 1);
        o.addProperty("RowIndex", 1);
        o.addProperty("CustomerImagePath", c.image);
        o.addProperty("CustomerPassword", c.password);
        o.addProperty("CustomerDOB", c.dob);
        o.addProperty("CustomerPhone", c.phone);
        o.addProperty("PIN", c.password.matches("\\d{1,9}") ? Integer.parseInt(c.password) : 0);
        o.add("Button", JsonNull.INSTANCE);
        o.addProperty("CustomerEmail", c.email);
        o.addProperty("Offers", c.offers);
        o.addProperty("CustomerImage", c.image);
        o.addProperty("VatNo", c.vatNo);
        o.addProperty("UID", c.uid);
        return o;
    }

    // ---- orders, invoices, returns

    private static final Pattern DET = Pattern.compile("<Det\\s([^>]*?)/?>");
    private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** The Det elements of an order or return XML, each as its attributes. */
    private static List<Map<String, String>> details(String xml) {
        List<Map<String, String>> list = new ArrayList<>();
        Matcher m = DET.matcher(xml);
        while (m.find()) {
            Map<String, String> attrs = new HashMap<>();
            Matcher a = ATTR.matcher(m.group(1));
            while (a.find()) attrs.put(a.group(1), a.group(2));
            list.add(attrs);
        }
        return list;
    }

    private JsonObject saveOrder(Map<String, String> f) {
        Customer c = customer(f, "CustomerKey");
        if (!"ADD".equals(f.get("Mode"))) throw new Refused("Unknown Mode");
        Slot slot = shipping.stream().flatMap(d -> d.slots.stream()).filter(s -> s.key == num(f, "ShippingKey"))
                .findFirst().orElseThrow(() -> new Refused("Select a delivery slot"));
        Order o = new Order();
        for (Map<String, String> d : details(text(f, "XML"))) {
            Line line = new Line();
            line.key = ++nextKey;
            line.sku = num(d, "SKUKey");
            line.qty = num(d, "Qty");
            line.rate = decimal(d, "Rate");
            line.mrp = decimal(d, "MRP");
            line.total = decimal(d, "Total");
            Sku s = sku(line.sku);
            if (line.qty <= 0) throw new Refused("Invalid quantity for " + productOf(s.sku).name);
            if (line.qty > s.stock) throw new Refused("Only " + s.stock + " of " + productOf(s.sku).name + " left in stock");
            o.lines.add(line);
        }
        if (o.lines.isEmpty()) throw new Refused("Your cart is empty");
        for (Line line : o.lines) sku(line.sku).stock -= line.qty;
        o.key = ++nextKey;
        o.invoiceKey = ++nextKey;
        o.seq = nextKey;
        o.orderNo = String.format("ORD%05d", o.key);
        o.invoiceNo = String.format("INV%05d", o.invoiceKey);
        o.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
        o.customer = c.key;
        o.customerName = text(f, "CustomerName");
        o.deliveryAddress = text(f, "DeliveryAddress");
        o.latitude = decimal(f, "Latitude");
        o.longitude = decimal(f, "Longitude");
        o.shippingKey = slot.key;
        o.deliveryDate = text(f, "DeliveryDate");
        o.deliveryTime = slot.from + " - " + slot.to;
        o.orderValue = decimal(f, "OrderValue");
        o.deliveryCharges = decimal(f, "DeilveryCharges");
        o.discount = decimal(f, "DiscountAmount");
        o.netAmount = decimal(f, "NetAmount");
        o.remarks = text(f, "Remarks");
        o.paymentType = text(f, "PaymentType");
        orders.add(o);
        carts.remove(text(f, "CustomerKey"));
        return envelope(true, "Order placed successfully", new JsonPrimitive(o.key));
    }

    private JsonObject orderList(Customer c) {
        // Orders and returns by the sequence they were made in, newest first
        Map<Integer, JsonObject> rows = new TreeMap<>(Comparator.reverseOrder());
        for (Order o : orders) {
            if (o.customer == c.key) rows.put(o.seq, summary(o.orderNo, o.status, o.date, o.netAmount, "Order", o.lines.size(), o.key, o.invoiceKey));
        }
        for (Return r : returns) {
            Order o = order(r.orderKey);
            if (o.customer == c.key) rows.put(r.seq, summary(r.returnNo, r.status, r.date, r.grandTotal, "Return", r.lines.size(), o.key, r.key));
        }
        JsonArray data = new JsonArray();
        rows.values().forEach(data::add);
        return ok(data.size() == 0 ? "No orders yet" : "", data);
    }

    private JsonObject summary(String no, String status, String date, double amount, String pageType, int count, int orderKey, int invoiceKey) {
        JsonObject o = new JsonObject();
        o.addProperty("OrderNo", no);
        o.addProperty("OrderStatus", status);
        o.addProperty("OrderDate", date);
        o.addProperty("NetAmount", money(amount));
        o.addProperty("PageType", pageType);
        o.addProperty("OrderItemCount", count);
        o.addProperty("OrderKey", orderKey);
        o.addProperty("InvoiceKey", invoiceKey);
        return o;
    }

    private boolean cancellable(Order o) {
        return o.status.equals("Placed") && returns.stream().noneMatch(r -> r.orderKey == o.key);
    }

    private JsonObject orderJson(Order o) {
        Customer c = customers.stream().filter(x -> x.key == o.customer).findFirst().orElse(null);
        JsonObject j = new JsonObject();
        j.addProperty("CustomerName", o.customerName);
        j.addProperty("DeliveryCharges", money(o.deliveryCharges));
        j.addProperty("DelvieryTime", o.deliveryTime);
        j.addProperty("DeliveryAddress", o.deliveryAddress);
        j.addProperty("OrderNo", o.orderNo);
        j.addProperty("DeliveryDate", o.deliveryDate);
        j.addProperty("SubTotal", money(o.orderValue));
        j.addProperty("PhoneNo", c == null ? "" : c.phone);
        j.addProperty("OrderKey", o.key);
        j.addProperty("OrderDate", o.date);
        j.addProperty("PaymentOption", o.paymentType);
        j.addProperty("OrderStatus", o.status);
        j.addProperty("Total", money(o.netAmount));
        j.addProperty("Remarks", o.remarks);
        j.addProperty("InvoiceID", o.invoiceKey);
        j.addProperty("InvoiceNo", o.invoiceNo);
        j.addProperty("OrderItem", String.valueOf(o.lines.size()));
        JsonArray lines = new JsonArray();
        boolean returnable = false;
        for (Line l : o.lines) {
            Sku s = sku(l.sku);
            JsonObject lo = new JsonObject();
            lo.addProperty("Mode", "Add");
            lo.addProperty("OrderDetaikKey", l.key);
            lo.addProperty("SKUName", skuName(l.sku));
            lo.addProperty("Qty", l.qty);
            lo.addProperty("Rate", l.rate);
            lo.addProperty("MRP", l.mrp);
            lo.addProperty("SKUKey", l.sku);
            lo.addProperty("SKUImage", s.image);
            lo.addProperty("IsDispatch", false);
            lo.addProperty("OrderKey", o.key);
            lo.addProperty("Total", l.total);
            lo.addProperty("ReturnQty", l.returnedQty);
            lo.addProperty("ValidReturnQty", l.qty - l.returnedQty);
            returnable |= l.qty > l.returnedQty;
            lines.add(lo);
        }
        j.add("LstDetail", lines);
        j.addProperty("AllowToCancel", cancellable(o) ? 1 : 0);
        j.addProperty("AllowToReturn", !o.status.equals("Cancelled") && returnable ? 1 : 0);
        return j;
    }

    private JsonObject cancelOrder(Order o) {
        if (!cancellable(o)) throw new Refused("This order can no longer be cancelled");
        o.status = "Cancelled";
        for (Line line : o.lines) sku(line.sku).stock += line.qty;
        return envelope(true, "Order " + o.orderNo + " cancelled", null);
    }

    private JsonObject updatePayment(Map<String, String> f) {
        Order o = order(num(f, "OrderKey"));
        String status = text(f, "PaymentStatus"), id = text(f, "PaymentID");
        if (status.isEmpty() || id.isEmpty()) throw new Refused("Payment status and payment id are required");
        o.paymentStatus = status;
        o.paymentId = id;
        return envelope(true, "Payment recorded", null);
    }

    private JsonObject saveReturn(Map<String, String> f) {
        Order o = invoice(num(f, "InvoiceKey"));
        if (o.status.equals("Cancelled")) throw new Refused("A cancelled order cannot be returned");
        Return r = new Return();
        Map<Line, Integer> taken = new HashMap<>();
        for (Map<String, String> d : details(text(f, "XML"))) {
            int skuKey = num(d, "SKUKey"), qty = num(d, "Qty");
            Line line = o.lines.stream().filter(l -> l.sku == skuKey).findFirst()
                    .orElseThrow(() -> new Refused("Item " + skuKey + " is not on this invoice"));
            if (qty <= 0 || qty > line.qty - line.returnedQty - taken.getOrDefault(line, 0)) {
                throw new Refused("Invalid return quantity for " + productOf(skuKey).name);
            }
            taken.merge(line, qty, Integer::sum);
            Line rl = new Line();
            rl.key = line.key;
            rl.sku = skuKey;
            rl.qty = qty;
            rl.rate = line.rate;
            rl.mrp = line.mrp;
            rl.total = line.rate * qty;
            r.lines.add(rl);
            r.grandTotal += rl.total;
        }
        if (r.lines.isEmpty()) throw new Refused("Select at least one item to return");
        taken.forEach((line, qty) -> line.returnedQty += qty);
        r.key = ++nextKey;
        r.seq = nextKey;
        r.orderKey = o.key;
        r.returnNo = String.format("RET%05d", r.key);
        r.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm"));
        r.remarks = text(f, "Remarks");
        returns.add(r);
        return envelope(true, "Return request " + r.returnNo + " submitted", new JsonPrimitive(r.key));
    }

    private JsonObject returnJson(Return r) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnKey", r.key);
        o.addProperty("InvoiceNo", order(r.orderKey).invoiceNo);
        o.addProperty("ReturnNo", r.returnNo);
        o.addProperty("ReturnDate", r.date);
        o.addProperty("GrandTotal", r.grandTotal);
        o.addProperty("ReturnStatus", r.status);
        o.addProperty("Remarks", r.remarks);
        JsonArray lines = new JsonArray();
        for (Line l : r.lines) {
            JsonObject lo = new JsonObject();
            lo.addProperty("ReturnKey", r.key);
            lo.addProperty("SKUName", skuName(l.sku));
            lo.addProperty("Qty", l.qty);
            lo.addProperty("Rate", l.rate);
            lo.addProperty("Total", l.total);
            lo.addProperty("SKUImage", sku(l.sku).image);
            lines.add(lo);
        }
        o.add("LstDetail", lines);
        return o;
    }

    // ---- lookups; each refuses an unknown key

    public Sku sku(int key) {
        for (Product p : products) for (Sku s : p.sizes) if (s.sku == key) return s;
        throw new Refused("Product not found");
    }

    private String skuName(int skuKey) {
        return productOf(skuKey).name + " " + sku(skuKey).size;
    }

    public Product productOf(int skuKey) {
        for (Product p : products) for (Sku s : p.sizes) if (s.sku == skuKey) return p;
        throw new Refused("Product not found");
    }

    private Customer customer(Map<String, String> f, String field) {
        String key = text(f, field);
        return customers.stream().filter(c -> String.valueOf(c.key).equals(key)).findFirst()
                .orElseThrow(() -> new Refused("Customer not found"));
    }

    private Customer byPhone(String phone) {
        return customers.stream().filter(c -> c.phone.equals(phone)).findFirst().orElse(null);
    }

    private Address address(int key) {
        return addresses.stream().filter(a -> a.key == key).findFirst().orElseThrow(() -> new Refused("Address not found"));
    }

    public Order order(int key) {
        return orders.stream().filter(o -> o.key == key).findFirst().orElseThrow(() -> new Refused("Order not found"));
    }

    private Order invoice(int key) {
        return orders.stream().filter(o -> o.invoiceKey == key).findFirst().orElseThrow(() -> new Refused("Invoice not found"));
    }

    private Return returnOf(int key) {
        return returns.stream().filter(r -> r.key == key).findFirst().orElseThrow(() -> new Refused("Return not found"));
    }

    // ---- request fields

    private static String text(Map<String, String> f, String field) {
        String value = f.get(field);
        return value == null ? "" : value.trim();
    }

    private static String required(Map<String, String> f, String field) {
        String value = text(f, field);
        if (value.isEmpty()) throw new Refused(field + " is required");
        return value;
    }

    private static String mobile(Map<String, String> f, String field) {
        String value = text(f, field);
        if (!value.matches("\\d{10,}")) throw new Refused("Enter a valid mobile number");
        return value;
    }

    private static int num(Map<String, String> f, String field) {
        try {
            return Integer.parseInt(text(f, field));
        } catch (NumberFormatException e) {
            throw new Refused("Invalid " + field);
        }
    }

    private static double decimal(Map<String, String> f, String field) {
        try {
            return text(f, field).isEmpty() ? 0 : Double.parseDouble(text(f, field));
        } catch (NumberFormatException e) {
            throw new Refused("Invalid " + field);
        }
    }

    // ---- replies

    private JsonObject ok(String message, JsonElement data) {
        return envelope(true, message, data);
    }

    private JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("$id", "1");
        o.addProperty("status", success ? 200 : 400);
        o.addProperty("success", success);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray a = new JsonArray();
        a.add(element);
        return a;
    }

    /** An amount as the app shows it: 60 stays "60", 48.5 stays "48.5". */
    static String money(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
