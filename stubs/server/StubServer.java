/*
 * Stand-in for the game server's CGI scripts (the real server can't be had here); not the real server.
 * It answers GET <any path>/cgi-local/<Command>.pl?<data> for the commands the programs send, from the
 * plain files in its data folder, and serves every other path as a static file from there (a folder as a listing).
 * Look-up commands find their answer in the data files; log and submit commands append what they get
 * to data/Log.txt and answer as their callers expect (the set maker's and the author tools' library, reference and
 * code jobs write into the data files as well); an unknown command is logged and answered "".
 *
 * Run: java stubs/server/StubServer.java [port] [dataDir]     (defaults 8765 and stubs/server/data)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StubServer {
    static Path data;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        data = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("StubServer on http://localhost:" + port + " serving " + data);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        query = query == null ? "" : URLDecoder.decode(query.replace("+", "%2B"), StandardCharsets.UTF_8).replace('+', ' ');
        byte[] body;
        int status = 200;
        int cgi = path.indexOf("/cgi-local/");
        if (cgi >= 0 && path.endsWith(".pl")) {
            String command = path.substring(path.lastIndexOf('/') + 1, path.length() - 3);
            body = answer(command, query, ex).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = data.resolve(URLDecoder.decode(path, StandardCharsets.UTF_8).substring(1)).normalize();
            if (file.startsWith(data) && Files.isRegularFile(file)) body = Files.readAllBytes(file);
            else if (file.startsWith(data) && Files.isDirectory(file)) body = listing(file).getBytes(StandardCharsets.UTF_8);
            else { status = 404; body = new byte[0]; }
        }
        // Pages (static .html files and script replies that are HTML) are shown as HTML by JEditorPane.
        String start = new String(body, 0, Math.min(body.length, 6), StandardCharsets.UTF_8).toLowerCase();
        if (path.endsWith(".html") || path.endsWith(".htm") || start.startsWith("<html"))
            ex.getResponseHeaders().set("Content-Type", "text/html");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static String answer(String command, String q, HttpExchange ex) throws IOException {
        switch (command) {
            case "GetStartingParameters": return read(q);
            case "GetStartingSets": return read("StartingSetCategories.txt");
            // Set maker (SetMakerPanel): the starting sets are categories separated by '|', each "category," and then
            // a "title,SN,information" line a set.
            case "GetRegPanelCats": {   // the categories, one a line
                StringBuilder b = new StringBuilder();
                for (String cat : read("StartingSetCategories.txt").split("\\|")) b.append(category(cat)).append('\n');
                return b.toString();
            }
            case "AddCatToStartingSets":    // category → added, with no sets yet
                Files.writeString(data.resolve("StartingSetCategories.txt"), read("StartingSetCategories.txt") + "|" + q.trim() + ",\n");
                return "The category " + q.trim() + " was added to the starting sets.";
            case "AddSetToRegPanel": {  // iCode:pw|category|title,SN,short info,long info, → the set's line added to the category
                String[] p = q.split("\\|", 3);
                if (p.length < 3 || player(p[0].split(":", -1)) == null) return "*Invalid iCode or Password.";
                String[] cats = read("StartingSetCategories.txt").split("\\|", -1);
                for (int i = 0; i < cats.length; i++) {
                    if (!category(cats[i]).equals(p[1].trim())) continue;
                    cats[i] += p[2].replaceAll(",+$", "") + "\n";
                    Files.writeString(data.resolve("StartingSetCategories.txt"), String.join("|", cats));
                    return "The Set " + p[2].split(",")[1] + " was added to " + p[1] + ".";
                }
                return "*" + p[1] + " not found";
            }
            case "InsertGMSubDir": {    // iCode,pw,/folder…/New → New below that folder of the game master's Game Room tree
                String[] p = q.split(",", 3), gm = player(p);   // (Sets/ByGM/<dir>/tree.txt; the path leaves out its top node)
                if (gm == null || p.length < 3) return "*Invalid iCode or Password.";
                String dir = find("Sets/ByGM/list.txt", 0, gm[0]), tree = "Sets/ByGM/" + (dir == null ? gm[0] : dir.split(",")[1].trim()) + "/tree.txt";
                String[] path = (lines(tree).stream().findFirst().orElse("").trim() + p[2].trim()).split("/");
                log(command, q);
                if (!addToTree(tree, java.util.Arrays.copyOf(path, path.length - 1), List.of(path[path.length - 1])))
                    return "*" + p[2].substring(0, p[2].lastIndexOf('/') + 1) + " not found";
                return "Success,Result=" + p[2].trim();
            }
            case "GetPlayerInfo":
                return ex.getRemoteAddress().getAddress().getHostAddress() + "|" + ex.getRequestHeaders().getFirst("User-Agent");
            case "GetICodeValidation": {
                StringBuilder b = new StringBuilder();
                for (String pair : q.split(",")) {
                    if (pair.isBlank()) continue;
                    String[] p = pair.split(";", -1);
                    String[] player = player(p);
                    b.append(player != null ? player[2] + player[0] : "**" + p[0].trim()).append(',');
                }
                return b.toString();
            }
            case "IsValidGM": {
                return String.valueOf(player(q.split(":", -1)) != null);
            }
            case "GetRounds": case "GetARound": case "GetRoundFromDB": {
                StringBuilder b = new StringBuilder();
                for (String sn : q.split(",")) {
                    if (sn.isBlank()) continue;
                    String line = find("Rounds.csv", 1, sn.trim());
                    b.append(line != null ? line : "*" + sn.trim() + " not found").append('\n');
                }
                return b.toString();
            }
            case "GetASet": {
                String line = set(q.trim());
                return line != null ? line : "*" + q.trim() + " not found";
            }
            case "GetSetLinesFromDB": {
                StringBuilder b = new StringBuilder();
                for (String sn : q.split(",")) {
                    String line = set(sn.trim());
                    if (line == null) continue;
                    // field 2 is SN;#Rnds;AvgGd;Pts;TimeLimit;Path/Title
                    String[] f = line.split(",", -1)[2].split(";", -1);
                    String pathTitle = f.length > 5 ? f[5] : "";
                    int slash = pathTitle.lastIndexOf('/');
                    b.append("Set,").append(f[0]).append(',').append(f[1]).append(',').append(f[2]).append(',')
                     .append(f[3]).append(',').append(f[4]).append(',').append(slash < 0 ? "" : pathTitle.substring(0, slash))
                     .append(',').append(pathTitle.substring(slash + 1)).append('\n');
                }
                return b.toString();
            }
            // Author tools (AuthorToolsBase, SubmitPanel, DBMgrPanel, CSVInput, ReviewPanel, ResLibryMgrPanel, references).
            case "GetCSVInputFile": {   // iCode,fileName: the author's file under CSVInput/<iCode>/; '*' when missing
                String[] p = q.split(",", 2);
                String text = p.length > 1 ? read("CSVInput/" + p[0].trim() + "/" + p[1].trim()) : "";
                return text.isEmpty() ? "*" + q + " not found" : text;
            }
            case "GetRoundsFromDB": {   // serial numbers → the rounds separated by '|'
                StringBuilder b = new StringBuilder();
                for (String sn : q.split(",")) {
                    String line = sn.isBlank() ? null : find("Rounds.csv", 1, sn.trim());
                    if (line != null) b.append(b.length() > 0 ? "|" : "").append(line);
                }
                return b.toString();
            }
            case "GetAFldInEachRound": { // gameLetter,fldNbr,… → per round of that game: SN=fields
                String[] p = q.split(",");
                StringBuilder b = new StringBuilder();
                for (String l : lines("Rounds.csv")) {
                    String[] f = l.split(",", -1);
                    if (f.length < 2 || f[1].length() < 4 || !f[1].substring(3, 4).equals(p[0].trim())) continue;
                    b.append(f[1]).append(" =");
                    for (int i = 1; i < p.length; i++) {
                        int n = Integer.parseInt(p[i].trim());
                        b.append(' ').append(n < f.length ? f[n] : "");
                    }
                    b.append('\n');
                }
                return b.toString();
            }
            case "GetFullResTree": {    // iCode|pw|db → the resource library tree of the database
                return read(dbPath(q.substring(q.lastIndexOf('|') + 1).trim()) + "ResLibry/tree.txt");
            }
            // Resource library (ResLibryMgrPanel): DataBase/<db>/ResLibry/, a folder two letters of its name; the trees
            // of its categories (Pi/tree.txt, So, An, Bu) make up its tree.txt; an editor's pictures wait in the holding
            // area HoldingArea/<iCode>/. Each job asks for the editor's iCode and password.
            case "GetImageFileList": {  // iCode:pw → the files in the editor's holding area, one a line
                String[] ed = player(q.split(":", -1));
                if (ed == null) return "*Invalid iCode or Password.";
                StringBuilder b = new StringBuilder();
                for (Path f : files(data.resolve("HoldingArea/" + ed[0]))) b.append(f.getFileName()).append('\n');
                return b.toString();
            }
            case "InsertNewResDir": {   // iCode|pw|db|Pi.Ge|Name,Description~…| → a folder a name there
                String[] p = q.split("\\|", -1);
                if (player(p) == null || p.length < 5) return "*Invalid iCode or Password.";
                log(command, q);
                List<String> names = new ArrayList<>();
                for (String d : p[4].split("~")) if (!d.isBlank()) names.add(d.split(",")[0].trim() + "-");
                if (!addToTree(p[2], p[3], names)) return "*" + p[3] + " not found";
                for (String n : names) Files.createDirectories(libPath(p[2], p[3]).resolve(n.substring(0, Math.min(2, n.length() - 1))));
                return "Success";
            }
            case "InsertImageIntoResLibry": { // iCode|pw|db|Pi.Ge|picture|owner|parameters| → the picture from the holding area
                                              // into a folder of its name there, with its parameters.txt
                String[] p = q.split("\\|", -1), ed = player(p);
                if (ed == null || p.length < 7) return "*Invalid iCode or Password.";
                Path picture = data.resolve("HoldingArea/" + ed[0] + "/" + p[4]);
                String name = p[4].split("\\.")[0];
                if (!Files.isRegularFile(picture)) return "*" + p[4] + " is not in the holding area";
                log(command, q);
                if (!addToTree(p[2], p[3], List.of(name + "-", " " + p[4]))) return "*" + p[3] + " not found";
                Path folder = Files.createDirectories(libPath(p[2], p[3]).resolve(name));
                Files.move(picture, folder.resolve(p[4]));
                if (!p[6].isEmpty()) Files.writeString(folder.resolve("parameters.txt"), p[6].replace('~', '\n') + "\n");
                return "Success";
            }
            case "GetTextFile": case "ReplaceTextFile": { // iCode|pw|R|db|An.Pe….Name.AL.csv → the file, or
                                                          // iCode|pw|R|db|An.Pe….Name|Name.AL.csv|text~text| → replaced
                String[] p = q.split("\\|", -1);
                if (player(p) == null || p.length < 5) return "*Invalid iCode or Password.";
                if (command.equals("GetTextFile")) return read(resourcePath("}R." + p[3] + "." + p[4]));
                Path file = data.resolve(dbPath(p[3]) + "ResLibry/" + p[4].replace('.', '/') + "/" + p[5]);
                if (!Files.isRegularFile(file)) return "*" + p[4] + "." + p[5] + " not found";
                log(command, q);
                Files.writeString(file, p[6].replace('~', '\n'));
                return "Success";
            }
            case "CreateAnsLst": {      // iCode|pw|comment|db|}A.AA.An.Pe|Name|Description|answer,answer…| → Name/Name.AL.csv there
                String[] p = q.split("\\|", -1);
                if (player(p) == null || p.length < 8) return "*Invalid iCode or Password.";
                String dir = p[4].length() > 6 ? p[4].substring(6) : "";
                log(command, q);
                if (!addToTree(p[3], dir, List.of(p[5] + "-", " " + p[5] + ".AL.csv"))) return "*" + p[4] + " not found";
                Path list = Files.createDirectories(libPath(p[3], dir).resolve(p[5])).resolve(p[5] + ".AL.csv");
                Files.writeString(list, ansList(p[5], List.of(p[7].split(","))));
                return "Success: " + p[4] + "." + p[5] + ".AL.csv was made.";
            }
            case "AddNamesToAnsList": { // iCode|pw|comment|}A.AA.An….Name.AL.csv|name,name… → the names added to the list
                String[] p = q.split("\\|", -1);
                if (player(p) == null || p.length < 5) return "*Invalid iCode or Password.";
                List<String> list = new ArrayList<>(read(resourcePath(p[3])).lines().toList());
                if (list.size() < 2) return "*" + p[3] + " not found";
                log(command, q);
                list.addAll(List.of(p[4].split(",")));
                String text = ansList(list.get(0), list.subList(2, list.size()));
                Files.writeString(data.resolve(resourcePath(p[3])), text);
                return "Success: " + p[3] + " has " + (text.lines().count() - 2) + " names.";
            }
            case "UpdateAllResourceTreesTest": // → each database's library tree made again of its categories' trees
                for (Path db : files(data.resolve("DataBase"))) updateTree(db.resolve("ResLibry"));
                return "Success";
            case "GetRef": {            // iCode|A|short or db|C|short → Result=fullName|info|templates (References.txt)
                for (String l : lines("References.txt")) {
                    String[] f = l.split("\\|", 4);
                    if (f.length == 4 && (f[0] + "|" + f[1] + "|" + f[2]).equalsIgnoreCase(q.trim())) return "Result=" + f[3];
                }
                return "*" + q + " not found";
            }
            case "SubmitRounds":        // authorList|comment|DB=..|round|round…: two lines back
                log(command, q);
                return "Thank you. \n" + Math.max(0, q.split("\\|").length - 3) + " Rounds were submitted to your Editor.\n";
            case "ProcessRounds": {     // editor:pw:author|comment |round|…: one line a round, '~' separated
                log(command, q);
                StringBuilder b = new StringBuilder();
                String[] p = q.split("\\|");
                for (int i = 2; i < p.length; i++) b.append(p[i].split(",", -1)[1]).append(" entered into the DataBase~");
                return b.toString();
            }
            case "GetAuthorSubmittedRounds": { // author iCode → the rounds of the author's last logged SubmitRounds, one a line
                String rounds = "";
                for (String[] l : logged("SubmitRounds")) {
                    String[] p = l[1].split("\\|", 4);   // authorCode=iCode:pw …|comment|DB=..|round|round…
                    if (p.length == 4 && p[0].startsWith("authorCode=" + q.trim() + ":")) rounds = p[3].replace('|', '\n') + "\n";
                }
                return rounds;
            }
            case "GetRejectedRounds": { // iCode,pw,fileName → the file Rejects/<iCode>/<fileName> (rounds the editor sent back)
                String[] p = q.split(",", 3);
                String[] author = player(p);
                if (author == null || p.length < 3) return "";
                return read("Rejects/" + author[0] + "/" + p[2].trim());
            }
            case "RtnGame":             // |Type=Rounds …|round|…: the game page for the rounds
                log(command, q);
                return "<html><body><h3>Game Sample</h3>" + Math.max(0, q.split("\\|").length - 2) + " Rounds</body></html>";
            case "CreateRefOnServer": { // iCode|pw|Author||full|short|info|templates or iCode|pw|Common|db|… → References.txt
                String[] p = q.split("\\|", 8);   // iCode|A|short|full|info|templates or db|C|short|…, in place of one of that name
                if (player(p) == null || p.length < 8) return "*Invalid iCode or Password.";
                log(command, q);
                String key = (p[2].equals("Author") ? p[0] + "|A|" : p[3] + "|C|") + p[5] + "|";
                List<String> refs = lines("References.txt");
                refs.removeIf(l -> l.toLowerCase().startsWith(key.toLowerCase()));
                refs.add(key + p[4] + "|" + p[6] + "|" + p[7]);
                Files.write(data.resolve("References.txt"), refs, StandardCharsets.UTF_8);
                return "Success";
            }
            case "InsertMultipleLDAPDirs": { // iCode:pw|root|Sc/An/|Name,Description → the category in LDAP/<root>/tree.txt
                String[] p = q.split("\\|", 4);   // under the code's node, its code (ScAnNa) in codes.txt
                if (p.length < 4 || player(p[0].split(":", -1)) == null) return "*Invalid iCode or Password.";
                log(command, q);
                String name = p[3].split(",")[0].trim(), code = p[2].replace("/", "") + name.substring(0, 2);
                if (!addToTree("LDAP/" + p[1] + "/tree.txt", p[2].split("/"), List.of(name))) return "*" + p[2] + " not found";
                Files.writeString(data.resolve("LDAP/" + p[1] + "/codes.txt"), read("LDAP/" + p[1] + "/codes.txt").trim() + code + "-\n");
                return "Success";
            }
            case "GetRnds": {           // loGd,hiGd,type,path,… → Result=stats, then SN,Grade,Points,Title,Question lines
                String[] p = q.split(",", -1);   // Type path AA.Xen00001: game type X; KeyWord path: a key word;
                                                 // Author path Last.First.iCode/folder… (the royalty code aiCode_n);
                                                 // Date path /yyyy/mm (field 3 yyyymmdd…)
                StringBuilder b = new StringBuilder();
                int n = 0;
                for (String l : lines("Rounds.csv")) {
                    String[] f = l.split(",", -1);
                    if (f.length < 18 || Double.parseDouble(f[4]) < Double.parseDouble(p[0]) || Double.parseDouble(f[4]) > Double.parseDouble(p[1])) continue;
                    if (p[2].equals("Type") && f[1].charAt(3) != p[3].charAt(3)) continue;
                    if (p[2].equals("KeyWord") && !(" " + f[9] + " ").contains(" " + p[3].replace("*", "").replace('_', ' ') + " ")) continue;
                    if (p[2].equals("LDAP") && !hasCode(f, p[3])) continue;    // LDAP path ACSCode/Sc/An: the code ScAn
                    if (p[2].equals("Author") && !(f[11].startsWith("a" + iCode(p[3]) + "_") && under(p[3], f[16]))) continue;
                    if (p[2].equals("Date") && !f[3].startsWith(p[3].replace("/", ""))) continue;
                    b.append(f[1]).append(',').append(f[4]).append(",100,").append(f[16]).append(',').append(f[17]).append('\n');
                    n++;
                }
                return "Result=Rounds=" + n + "\n" + b;
            }
            case "GetSetLines": {       // loGd,hiGd,type,path,… → Result=stats, then GetSetLinesFromDB lines (Date path /yyyy/mm,
                                        // LDAP path Category//Co/de, GM path Last.First.iCode/folder…)
                String[] p = q.split(",", -1);
                StringBuilder sns = new StringBuilder();
                for (String l : lines("Sets.csv")) {
                    String[] f = l.split(",", -1);
                    double gd = Double.parseDouble(f[2].split(";")[2]);
                    if (gd < Double.parseDouble(p[0]) || gd > Double.parseDouble(p[1])) continue;
                    if (p[2].equals("Date") && !f[1].startsWith(p[3].replace("/", ""))) continue;
                    if (p[2].equals("LDAP") && !setHasCode(l, p[3])) continue; // ACSCode//Sc/An: a round of the set has ScAn
                    if (p[2].equals("GM") && !(f[0].startsWith(iCode(p[3]) + "_") && under(p[3], f[2].split(";")[5]))) continue;
                    sns.append(f[0]).append(',');
                }
                String found = answer("GetSetLinesFromDB", sns.toString(), ex);
                return "Result=Sets=" + found.lines().count() + "\n" + found;
            }
            case "SubmitSetToServer": { // iCode,pw,…: logged; Result=… Set Number <iCode>_<nnnn>, counting the sets known
                                        // (GetASet and GetSetLinesFromDB then find it, see set)
                String[] gm = player(q.split(",", -1));
                if (gm == null) return "*Invalid iCode or Password.";
                log(command, q);
                long nbr = lines("Sets.csv").size() + logged(command).size();
                return "Result=Set Created.,Set Number " + gm[0] + "_" + String.format("%04d", nbr);
            }
            case "GetSetData": {        // SN → the set's logged LogSetPlay lines, each after its time stamp yy/MM/dd HH:mm:ss
                StringBuilder b = new StringBuilder();
                for (String[] l : logged("LogSetPlay"))
                    if (l[1].startsWith(q.trim() + ",")) b.append(l[0]).append(',').append(l[1]).append('\n');
                return b.toString();
            }
            case "GetRoundHistory": {   // days,SN → its LogRoundCompletion lines, each after its time stamp yy/MM/dd HH:mm:ss
                StringBuilder b = new StringBuilder();
                String sn = q.substring(q.indexOf(',') + 1).trim();
                for (String[] l : completions(sn))
                    b.append(l[0]).append(',').append(l[1]).append('\n');
                return b.toString();
            }
            case "GetOtherHelp": return read("Documentation/Help/Other/" + q.trim() + ".html"); // topic → its help page
            case "GetGMWebPageTree": {  // iCode (or iCode:pw) → the GM's folder (Sets/ByGM/list.txt), then the tree of its
                                        // WebPages/ folder, one node a line, one space a level; "" for no game master
                String gm = find("Sets/ByGM/list.txt", 0, q.split("[:,]", 2)[0].trim());
                if (gm == null) return "";
                String dir = gm.split(",")[1].trim();
                return dir + "\n" + tree(data.resolve("Sets/ByGM/" + dir + "/WebPages"));
            }
            // The public web pages of a library (DataBase/<library>/WebPages/): library letters → their tree, as above
            case "GetPublicWebPageList": return tree(data.resolve(dbPath(q.trim()) + "WebPages"));
            case "GetPublicWebPage": {  // letters|/folder…/page.htm → the page's URL on this server
                String[] k = q.split("\\|", 2);
                return "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + dbPath(k[0].trim()) + "WebPages" + k[1].trim();
            }
            case "GetResFromServer": return read(resourcePath(q.trim()));
            case "GetSCImageFolderList": return read("SCData/ImageFolderList.txt");
            case "GetSCListings": {     // unit numbers, ',' separated → a table of those units (UnitSale.csv)
                List<String> units = lines("SCData/UnitSale.csv");
                StringBuilder b = new StringBuilder(row("th", units.get(0).split(",", -1)));
                List<String> wanted = List.of(q.split(","));
                for (String l : units.subList(1, units.size())) {
                    String[] f = l.split(",", -1);
                    if (!wanted.contains(f[0])) continue;
                    f[0] = "<a href=\"DisplayUnitInfo.pl?" + f[0] + "\">" + f[0] + "</a>";
                    b.append(row("td", f));
                }
                return page("Units", "<table border=1>" + b + "</table>");
            }
            case "DisplayUnitInfo": {   // unit number → the unit's fields, one a row
                String[] names = lines("SCData/UnitSale.csv").get(0).split(",", -1);
                String line = find("SCData/UnitSale.csv", 0, q.trim());
                if (line == null) return page("Unit " + q + " not found", "");
                StringBuilder b = new StringBuilder();
                String[] f = line.split(",", -1);
                for (int i = 0; i < f.length; i++) if (!names[i].isEmpty()) b.append(row("td", names[i], f[i]));
                return page("Unit " + f[0], "<table border=1>" + b + "</table>");
            }
            case "DisplayImages": {     // picture point folder.x.y → the pictures of sheltercreek/…/Images/<folder>/
                String name = q.split("\\.")[0], folder = "sheltercreek/ShelterCreekData/Images/" + name + "/";
                StringBuilder b = new StringBuilder();
                for (Path f : files(data.resolve(folder)))
                    b.append("<p>").append(f.getFileName()).append("<br><img src=\"../").append(folder).append(f.getFileName()).append("\"></p>");
                return page(name, b.toString());
            }
            case "SetEvalHTML": {       // 0,SN,form,from,to,rounds → the set's logged plays and evaluations, a chart of its rounds
                String sn = q.split(",", -1)[1];
                Map<String, List<Integer>> points = new LinkedHashMap<>();
                for (String item : String.valueOf(find("Sets.csv", 0, sn)).split(",")) {
                    String[] r = item.split(";");
                    if (r[0].equals("Rnd")) points(r[1], false, points).putIfAbsent(r[1], new ArrayList<>());
                }
                return evalPage(sn, charts("Points of each Round", points, points.keySet()), "LogSetPlay", "PostSetEval");
            }
            case "RndEvalHTML": {       // 0,SN → the round's logged completions, a chart of its players' grades
                String sn = q.split(",", -1)[1];
                return evalPage(sn, charts("Points by Grade", points(sn, true, new TreeMap<>()), List.of(sn)), "LogRoundCompletion");
            }
            case "GetRndTabResults": {  // SN,days → a line a logged completion (all, as GetRoundHistory):
                                        // time stamp,SN,players,time;points;<grade letter>:<score>;…
                String sn = q.split(",")[0].trim();
                StringBuilder b = new StringBuilder();
                for (String[] l : completions(sn)) {
                    String[] f = l[1].split(",", -1), grades = f[7].split(";"), scores = f[8].split(";");
                    b.append(l[0]).append(',').append(sn).append(',').append(f[4]).append(',').append(f[9]).append(';').append(f[11]);
                    for (int i = 0; i < scores.length; i++) b.append(';').append((char) ('A' + Integer.parseInt(grades[i]))).append(':').append(scores[i]);
                    b.append('\n');
                }
                return b.toString();
            }
            case "LogFeedback":
                log(command, q);
                return "Thank you.~Your feedback has been recorded.";
            case "LogRoundCompletion": case "LogSetPlay": case "PostSetEval": case "PostRegestration":
            case "SetEval": case "GameFormEval":
                log(command, q);
                return "OK";
            default:
                log(command, q);
                return "";
        }
    }

    /** Whether a round's fields (Rounds.csv; 5 to 8 the ACS, Ed, Geo and Triv codes) have the code an LDAP path Category/Co/de names. */
    static boolean hasCode(String[] f, String path) {
        String[] p = path.split("/", 2);
        int n = List.of("ACSCode", "EdCode", "GeoCode", "TrivCode").indexOf(p[0]);
        return n >= 0 && p.length > 1 && f[5 + n].startsWith(p[1].replace("/", ""));
    }

    /** Whether one of the Rnd items of a set line (Sets.csv) has the code an LDAP path names. */
    static boolean setHasCode(String set, String path) throws IOException {
        for (String item : set.split(",")) {
            String rnd = item.startsWith("Rnd;") ? find("Rounds.csv", 1, item.split(";")[1]) : null;
            if (rnd != null && hasCode(rnd.split(",", -1), path)) return true;
        }
        return false;
    }

    /**
     * Adds lines below the node of a path (each level the first two letters of its name, one space a level in the
     * tree file) after the node's own lines; false when the path is not in the tree.
     */
    static boolean addToTree(String file, String[] path, List<String> added) throws IOException {
        List<String> lines = lines(file);
        int at = -1, depth = 0;
        for (; depth < path.length; depth++) {
            int from = at + 1;
            at = -1;
            for (int i = from; i < lines.size() && indent(lines.get(i)) >= depth && at < 0; i++)
                if (indent(lines.get(i)) == depth && lines.get(i).trim().startsWith(path[depth])) at = i;
            if (at < 0 || path[depth].isEmpty()) return false;
        }
        int end = at + 1;
        while (end < lines.size() && indent(lines.get(end)) > depth - 1) end++;
        for (String l : added) lines.add(end++, " ".repeat(depth) + l);
        Files.write(data.resolve(file), lines, StandardCharsets.UTF_8);
        return true;
    }

    /** The library's addToTree: the tree of the path's category (Pi.Ge… in ResLibry/Pi/tree.txt), then the whole tree made again. */
    static boolean addToTree(String db, String dotPath, List<String> added) throws IOException {
        String[] path = dotPath.split("\\.");
        if (!addToTree(dbPath(db) + "ResLibry/" + path[0] + "/tree.txt", path, added)) return false;
        updateTree(data.resolve(dbPath(db) + "ResLibry"));
        return true;
    }

    /** The folder of a library path Pi.Ge… of a database. */
    static Path libPath(String db, String dotPath) {
        return data.resolve(dbPath(db) + "ResLibry/" + dotPath.replace('.', '/'));
    }

    /** A library's tree.txt: the trees of its categories (Pi/tree.txt, So, An, Bu…) one after the other. */
    static void updateTree(Path lib) throws IOException {
        StringBuilder b = new StringBuilder();
        for (Path c : files(lib))
            if (Files.isRegularFile(c.resolve("tree.txt"))) b.append(Files.readString(c.resolve("tree.txt")).stripTrailing()).append('\n');
        if (b.length() > 0) Files.writeString(lib.resolve("tree.txt"), b);
    }

    /** The number of spaces a tree line starts with, its level. */
    static int indent(String line) {
        return line.length() - line.stripLeading().length();
    }

    /** An answer list (.AL.csv): its name, an index (Index,A first line count,B …), then the answers sorted, once each. */
    static String ansList(String name, List<String> answers) {
        java.util.TreeSet<String> set = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (String a : answers) if (!a.isBlank()) set.add(a.trim());
        List<String> sorted = new ArrayList<>(set);
        StringBuilder index = new StringBuilder("Index");
        for (char c = 'A'; c <= 'Z'; c++) {
            int first = 0, n = 0;
            for (int i = 0; i < sorted.size(); i++)
                if (Character.toUpperCase(sorted.get(i).charAt(0)) == c && n++ == 0) first = i + 2;
            index.append(',').append(c).append(' ').append(first).append(' ').append(n);
        }
        return name + "\n" + index + "\n" + String.join("\n", sorted) + "\n";
    }

    /** The iCode of an author's or game master's path Last.First.iCode/folder…. */
    static String iCode(String path) {
        String owner = path.split("/")[0];
        return owner.substring(owner.lastIndexOf('.') + 1);
    }

    /** Whether a path/title lies in the folders of a path Last.First.iCode/folder… (all do with no folder). */
    static boolean under(String path, String pathTitle) {
        int slash = path.indexOf('/');
        return slash < 0 || (pathTitle + "/").startsWith(path.substring(slash + 1) + "/");
    }

    /** The name of a category of the starting sets: its first line up to the ','. */
    static String category(String cat) {
        return cat.split("[,\n]", 2)[0].trim();
    }

    /** A plain HTML page. */
    static String page(String title, String body) {
        return "<html><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** A table row of the given cells, each in a th or td tag. */
    static String row(String tag, String... cells) {
        StringBuilder b = new StringBuilder("<tr>");
        for (String c : cells) b.append('<').append(tag).append('>').append(c).append("</").append(tag).append('>');
        return b.append("</tr>\n").toString();
    }

    /**
     * The points of a round's logged completions (LogRoundCompletion SN,-,-,-,players,iCodes,names,grades,scores,…)
     * added to a list a key: the round's serial number, or by grade each player's grade.
     */
    static Map<String, List<Integer>> points(String sn, boolean byGrade, Map<String, List<Integer>> points) throws IOException {
        for (String[] l : completions(sn)) {
            String[] f = l[1].split(",", -1), grades = f[7].split(";"), scores = f[8].split(";");
            for (int i = 0; i < scores.length; i++)
                points.computeIfAbsent(byGrade ? "Grade " + grades[i] : sn, k -> new ArrayList<>()).add(Integer.parseInt(scores[i]));
        }
        return points;
    }

    /**
     * A bar chart's data as GraphPanel.getBarCharts reads it from a page: title~categories~counts~averages ('`'
     * separated) between the ChartData tags, then the round serial numbers between the RoundSerNbrs tags (the
     * character before each closing tag is dropped); no ChartData when there are no points.
     */
    static String charts(String title, Map<String, List<Integer>> points, java.util.Collection<String> rounds) {
        StringBuilder c = new StringBuilder(), n = new StringBuilder(), a = new StringBuilder();
        for (Map.Entry<String, List<Integer>> e : points.entrySet()) {
            c.append(e.getKey()).append('`');
            n.append(e.getValue().size()).append('`');
            a.append(e.getValue().stream().mapToInt(i -> i).average().orElse(0)).append('`');
        }
        boolean none = points.values().stream().allMatch(List::isEmpty);
        return (none ? "" : "<p>|||ChartData|||" + title + "~" + c + "~" + n + "~" + a + "^|||/ChartData|||</p>")
            + "<p>|||RoundSerNbrs|||" + String.join(",", rounds) + ",|||/RoundSerNbrs|||</p>";
    }

    /** The logged lines of the commands whose first field is the serial number, a row each after its time stamp, then the chart. */
    static String evalPage(String sn, String chart, String... commands) throws IOException {
        StringBuilder b = new StringBuilder();
        int n = 0;
        for (String command : commands)
            for (String[] l : logged(command)) {
                String[] f = l[1].split(",", -1);
                if (!f[0].equals(sn)) continue;
                b.append(row("td", l[0] + " " + command, String.join(", ", f)));
                n++;
            }
        return page(sn + ": " + n + " logged", "<table border=1>" + b + "</table>" + chart);
    }

    /**
     * A folder as a web server lists it: a [DIR] line for its parent, then a link a line for its files and folders,
     * each link's text after a space (HelpPanel drops the first character of a topic's name).
     */
    static String listing(Path folder) throws IOException {
        StringBuilder b = new StringBuilder("<html><body><pre>\n[DIR] <a href=\"../\">Parent Directory</a>\n");
        for (Path f : files(folder)) {
            String name = f.getFileName() + (Files.isDirectory(f) ? "/" : "");
            b.append(Files.isDirectory(f) ? "[DIR] " : "[TXT] ").append("<a href=\"").append(name).append("\"> ").append(name).append("</a>\n");
        }
        return b.append("</pre></body></html>").toString();
    }

    /** The files and folders below a folder, one a line, sorted, each folder's own right after it, one space a level below the first. */
    static String tree(Path folder) throws IOException {
        StringBuilder b = new StringBuilder();
        for (Path f : files(folder))
            b.append(f.getFileName()).append('\n').append(tree(f).replaceAll("(?m)^(?=.)", " "));
        return b.toString();
    }

    /** The files and folders in a folder, sorted; none when it is missing. */
    static List<Path> files(Path folder) throws IOException {
        if (!Files.isDirectory(folder)) return new ArrayList<>();
        try (var list = Files.list(folder)) { return list.sorted().toList(); }
    }

    /** A resource dot-name }T.AA.dir….folder.base.ext lies at DataBase/A65AA65A/ResLibry/dir…/folder/folder.base.ext. */
    static String resourcePath(String name) {
        String[] part = name.split("\\.");
        if (part.length < 5) return name;
        StringBuilder p = new StringBuilder(dbPath(part[1]) + "ResLibry/");
        for (int i = 2; i < part.length - 2; i++) p.append(part[i]).append('/');
        int n = part.length;
        return p.append(part[n - 3]).append('.').append(part[n - 2]).append('.').append(part[n - 1]).toString();
    }

    /** The folder of a database: each character of its name as char, code, char ("AA" is DataBase/A65AA65A/). */
    static String dbPath(String db) {
        StringBuilder b = new StringBuilder("DataBase/");
        for (char c : db.toCharArray()) b.append(c).append((int) c).append(c);
        return b.append('/').toString();
    }

    static String[] player(String iCode) throws IOException {
        // Players.txt lines: iCode;password;grade (two digits);Last.First
        for (String l : lines("Players.txt")) {
            String[] f = l.split(";", -1);
            if (f.length >= 3 && f[0].equalsIgnoreCase(iCode)) return f;
        }
        return null;
    }

    /** The player whose iCode and password are the first two of the given parts; null when they don't match. */
    static String[] player(String[] iCodeAndPassword) throws IOException {
        String[] player = player(iCodeAndPassword[0].trim());
        boolean ok = player != null && iCodeAndPassword.length > 1 && player[1].equals(iCodeAndPassword[1].trim());
        return ok ? player : null;
    }

    static String find(String file, int field, String key) throws IOException {
        for (String l : lines(file)) {
            String[] f = l.split(",", -1);
            if (f.length > field && f[field].trim().equals(key)) return l;
        }
        return null;
    }

    // A Sets.csv line, or that of a set submitted with SubmitSetToServer (logged; numbered after the sets and the
    // submissions before it): SN,date,SN;#Rnds;AvgGd;Pts;0;Path/Title,,stats,codes,RWUs,parameters,,the play lines.
    static String set(String sn) throws IOException {
        String line = find("Sets.csv", 0, sn);
        List<String[]> sent = logged("SubmitSetToServer");
        int known = lines("Sets.csv").size();
        for (int i = 0; line == null && i < sent.size(); i++) {
            String[] f = sent.get(i)[1].split(",", -1), gm = player(f);
            if (gm == null || !sn.equals(gm[0] + "_" + String.format("%04d", known + i + 1))) continue;
            String[] s = f[4].split(";", -1);   // Set;#Rnds;AvgGd;Pts;path;file name:parameters
            line = sn + ",20" + sent.get(i)[0].substring(0, 8).replace("/", "") + "," + String.join(";", sn, s[1], s[2], s[3], "0",
                s[4] + s[5].split(":")[0]) + ",," + f[5] + "," + f[6] + "," + f[7] + "," + f[8] + ",," + String.join(",", java.util.Arrays.copyOfRange(f, 10, f.length));
        }
        return line;
    }

    static List<String> lines(String file) throws IOException {
        Path p = data.resolve(file);
        return Files.exists(p) ? Files.readAllLines(p, StandardCharsets.UTF_8) : new ArrayList<>();
    }

    static String read(String file) throws IOException {
        Path p = data.resolve(file).normalize();
        if (!p.startsWith(data) || !Files.isRegularFile(p)) return "";
        return Files.readString(p, StandardCharsets.UTF_8);
    }

    /** The logged lines of a command: {time stamp as yy/MM/dd HH:mm:ss, data}. */
    static List<String[]> logged(String command) throws IOException {
        List<String[]> found = new ArrayList<>();
        for (String l : lines("Log.txt")) {
            String[] f = l.split(" ", 3);
            if (f.length == 3 && f[1].equals(command))
                found.add(new String[] {f[0].substring(2, 10).replace('-', '/') + " " + f[0].substring(11, 19), f[2]});
        }
        return found;
    }

    /** The round's logged LogRoundCompletion lines (SN,-,-,-,players,iCodes,names,grades,scores,…), as logged gives them. */
    static List<String[]> completions(String sn) throws IOException {
        List<String[]> found = new ArrayList<>();
        for (String[] l : logged("LogRoundCompletion")) {
            String[] f = l[1].split(",", -1);
            if (f[0].equals(sn) && f.length >= 13) found.add(l);
        }
        return found;
    }

    static synchronized void log(String command, String q) throws IOException {
        Files.writeString(data.resolve("Log.txt"), LocalDateTime.now() + " " + command + " " + q + "\n",
            StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
