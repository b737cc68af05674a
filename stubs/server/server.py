#!/usr/bin/env python3
# Stand-in for the app's backend (the real one cannot be had; this one is not served anywhere).
# A small HTTP server on 127.0.0.1 that does the backend's work on in-memory state seeded from
# seed.json beside it: accounts (password / SMS-code / third-party openid login, register, bind,
# reset password), tokens and heartbeat, needs (list by class and city, search, detail, publish,
# own list), need classes, cities, banners, links, safe links, notices, link details, invite
# records and share images, start page, version check, picture upload, the HTML pages the app
# links (/api/app/html/getsinglepage?type=N, /api/app/html/needdetail?id=N) and the placeholder
# files under /files/.
# Every API call is a form POST to /api/app/<name> (GET with a query works too) and answers the
# envelope {"code", "desc", "data"[, "token"][, "maxRow"]}; code 0 is success, -401 a bad token.
# SMS codes are not sent: each is printed on stdout as one line "SMS <phone> <smsType> <code>".
# Start:  python3 stubs/server/server.py [--port 18765] [--version X] [--seed FILE] [--token-ttl S]
#         (env STUB_APP_VERSION also overrides the advertised app version; stdlib only.)
import argparse
import datetime
import html
import json
import mimetypes
import os
import re
import secrets
import sys
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
MOBILE = re.compile(r"^1\d{10}$")
SMS_TYPES = {"0", "1", "2", "3", "4", "5"}  # register, change pwd, bind, forgot pwd, change phone, login
SMS_TTL = 600
CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"


class ApiError(Exception):
    def __init__(self, code, desc):
        super().__init__(desc)
        self.code, self.desc = code, desc


def env(data="", desc="success", code=0, **extra):
    out = {"code": code, "desc": desc, "data": data}
    out.update(extra)
    return out


def now():
    return datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def toint(v, default):
    try:
        return int(str(v).strip())
    except (TypeError, ValueError):
        return default


def field(p, name):
    return (p.get(name) or "").strip()


class State:
    def __init__(self, seed, version, token_ttl):
        self.lock = threading.RLock()
        self.seed = seed
        self.users = {u["id"]: dict(u, openids=dict(u.get("openids") or {})) for u in seed["users"]}
        self.needs = {n["id"]: dict(n, annexlist=list(n.get("annexlist") or [])) for n in seed["needs"]}
        self.classes = {c["id"]: c for c in seed["classes"]}
        self.version = dict(seed["version"])
        if version:
            self.version["version"] = version
        self.token_ttl = token_ttl
        self.sms = {}        # (phone, smsType) -> (code, expires)
        self.tokens = {}     # token -> [user id, last use]
        self.feedback = []
        self.uploads = {}    # "/files/upload/<name>" -> (bytes, content type)

    # ---- helpers -------------------------------------------------------------------------
    def by_mobile(self, mobile):
        return next((u for u in self.users.values() if u["mobile"] == mobile), None)

    def user(self, p):
        tok = field(p, "token")
        ent = self.tokens.get(tok) if tok else None
        if ent and self.token_ttl and time.time() - ent[1] > self.token_ttl:
            del self.tokens[tok]
            ent = None
        if not ent or ent[0] not in self.users:
            raise ApiError(-401, "登录已失效，请重新登录")
        ent[1] = time.time()
        return self.users[ent[0]]

    def login(self, u, desc="登录成功"):
        tok = secrets.token_hex(16)
        self.tokens[tok] = [u["id"], time.time()]
        return env({"userId": str(u["id"]), "pwd": u["password"], "mobile": u["mobile"]}, desc, token=tok)

    def mobile(self, p, name="mobile"):
        m = field(p, name)
        if not m:
            raise ApiError(1, "请输入手机号！")
        if not MOBILE.match(m):
            raise ApiError(1, "请输入正确的手机号！")
        return m

    def password(self, p, name="password"):
        pw = field(p, name)
        if not pw:
            raise ApiError(1, "请输入密码！")
        if not 6 <= len(pw) <= 20:
            raise ApiError(1, "密码长度为6-20位")
        return pw

    def inviter(self, code):
        code = (code or "").strip().upper()
        if not code:
            return 0
        u = next((u for u in self.users.values() if u["invitationcode"].upper() == code), None)
        if not u:
            raise ApiError(1, "邀请码不存在")
        return u["id"]

    def check_sms(self, phone, sms_type, code):
        code = (code or "").strip()
        if not code:
            raise ApiError(1, "请输入验证码！")
        ent = self.sms.get((phone, sms_type))
        if not ent:
            raise ApiError(1, "请先获取验证码")
        if ent[1] < time.time():
            del self.sms[(phone, sms_type)]
            raise ApiError(1, "验证码已过期，请重新获取")
        if ent[0] != code:
            raise ApiError(1, "验证码错误")
        del self.sms[(phone, sms_type)]

    def new_user(self, mobile, password, inviter):
        codes = {u["invitationcode"] for u in self.users.values()}
        code = "".join(secrets.choice(CODE_CHARS) for _ in range(6))
        while code in codes:
            code = "".join(secrets.choice(CODE_CHARS) for _ in range(6))
        uid = max(self.users, default=0) + 1
        self.users[uid] = {"id": uid, "mobile": mobile, "password": password, "nickname": "",
                           "imgurl": self.seed["default_avatar"], "invitationcode": code,
                           "inviter": inviter, "openids": {}, "createtime": now()}
        return self.users[uid]

    def by_openid(self, dtype, openid):
        return next((u for u in self.users.values() if u["openids"].get(dtype) == openid), None)

    def need_row(self, n):
        return {"id": n["id"], "name": n["name"], "classid": n["classid"],
                "classname": self.classes.get(n["classid"], {}).get("name", ""),
                "content": n["content"], "createtimetr": n["createtime"][:16], "cityname": n["cityname"],
                "needtype": n["needtype"], "imgPaths": n["imgPaths"]}

    def sorted_needs(self, p):
        items = sorted(self.needs.values(), key=lambda n: (n["createtime"], n["id"]), reverse=True)
        cid, city = field(p, "classid"), field(p, "cityname").rstrip("市")
        if cid:
            items = [n for n in items if str(n["classid"]) == cid]
        if city:  # a need without a city is shown in every city
            items = [n for n in items if not n["cityname"] or n["cityname"].rstrip("市") == city]
        return items

    def paged(self, items, p):
        page, size = max(1, toint(p.get("page"), 1)), min(max(1, toint(p.get("size"), 10)), 100)
        rows = items[(page - 1) * size: page * size]
        return env([self.need_row(n) for n in rows], maxRow=str(len(items)))

    def need(self, p):
        n = self.needs.get(toint(p.get("id"), -1))
        if not n:
            raise ApiError(1, "需求不存在")
        return n

    def need_detail(self, p):
        n = self.need(p)
        return env(dict(self.need_row(n), phone=n["phone"], annexlist=[dict(a) for a in n["annexlist"]]))

    # ---- accounts --------------------------------------------------------------------------
    def api_smssend(self, p, ctx):
        ph, t = self.mobile(p, "ph"), field(p, "smsType")
        if t not in SMS_TYPES:
            raise ApiError(1, "短信类型错误")
        known = self.by_mobile(ph) is not None
        if t == "0" and known:
            raise ApiError(1, "该手机号已注册")
        if t in ("1", "3", "5") and not known:
            raise ApiError(1, "该手机号未注册")
        code = "%06d" % secrets.randbelow(1000000)
        self.sms[(ph, t)] = (code, time.time() + SMS_TTL)
        print("SMS %s %s %s" % (ph, t, code), flush=True)
        return env("", "发送成功")

    def api_userlogin(self, p, ctx):
        m = self.mobile(p)
        pw = field(p, "password")
        if not pw:
            raise ApiError(1, "请输入密码！")
        u = self.by_mobile(m)
        if not u:
            raise ApiError(1, "该手机号未注册")
        if u["password"] != pw:
            raise ApiError(1, "密码错误")
        return self.login(u)

    def api_loginbysms(self, p, ctx):
        m = self.mobile(p)
        u = self.by_mobile(m)
        if not u:
            raise ApiError(1, "该手机号未注册")
        self.check_sms(m, "5", p.get("smscode"))
        return self.login(u)

    def api_userregister(self, p, ctx):
        m = self.mobile(p)
        if self.by_mobile(m):
            raise ApiError(1, "该手机号已注册")
        pw = self.password(p)
        inviter = self.inviter(p.get("invitationcode"))
        self.check_sms(m, "0", p.get("smscode"))
        return self.login(self.new_user(m, pw, inviter), "注册成功")

    def api_thirdlogin(self, p, ctx):
        openid, dtype = field(p, "openid"), field(p, "dtype")
        if not openid:
            raise ApiError(1, "授权失败，请重试")
        if dtype not in ("0", "1"):
            raise ApiError(1, "登录类型错误")
        u = self.by_openid(dtype, openid)
        if not u:
            return env("", "请绑定手机号", 200)
        return self.login(u)

    def api_bindmobile(self, p, ctx):
        openid, dtype = field(p, "openid"), field(p, "dtype")
        if not openid:
            raise ApiError(1, "授权信息缺失，请重新登录")
        if dtype not in ("0", "1"):
            raise ApiError(1, "登录类型错误")
        m = self.mobile(p)
        owner, u = self.by_openid(dtype, openid), self.by_mobile(m)
        if owner and owner["mobile"] != m:
            raise ApiError(1, "该账号已绑定其他手机号")
        if u and u["openids"].get(dtype) not in (None, "", openid):
            raise ApiError(1, "该手机号已绑定其他账号")
        inviter = 0 if u else self.inviter(p.get("invitationcode"))
        self.check_sms(m, "2", p.get("smscode"))
        if not u:
            u = self.new_user(m, secrets.token_hex(4), inviter)
        u["openids"][dtype] = openid
        return self.login(u, "绑定成功")

    def api_findpwd(self, p, ctx):
        m = self.mobile(p)
        u = self.by_mobile(m)
        if not u:
            raise ApiError(1, "该手机号未注册")
        pw = self.password(p)
        self.check_sms(m, "3", p.get("sms"))
        u["password"] = pw
        for tok in [t for t, e in self.tokens.items() if e[0] == u["id"]]:
            del self.tokens[tok]
        return env("", "密码修改成功")

    def api_delayheartbeat(self, p, ctx):
        self.user(p)
        return env("", "success")

    # ---- mine ------------------------------------------------------------------------------
    def api_getuser(self, p, ctx):
        u = self.user(p)
        count = sum(1 for x in self.users.values() if x["inviter"] == u["id"])
        return env({"userId": str(u["id"]), "nickname": u["nickname"], "mobile": u["mobile"],
                    "imgurl": u["imgurl"], "count": str(count), "invitationcode": u["invitationcode"],
                    "qrcode": "http://%s%s" % (ctx["host"], self.seed["qrcode"])})

    def api_updateuser(self, p, ctx):
        u = self.user(p)
        nick, img = field(p, "nickname"), field(p, "imgurl")
        if len(nick) > 20:
            raise ApiError(1, "昵称不能超过20个字")
        if nick:
            u["nickname"] = nick
        if img:
            u["imgurl"] = img
        return env("", "修改成功")

    def api_addfeedback(self, p, ctx):
        title, content = field(p, "title"), field(p, "content")
        if not title:
            raise ApiError(1, "请输入标题！")
        if not content:
            raise ApiError(1, "请输入内容！")
        try:
            uid = self.user(p)["id"]
        except ApiError:
            uid = 0
        self.feedback.append({"userid": uid, "title": title, "content": content,
                              "mobile": field(p, "mobile"), "createtime": now()})
        return env("", "提交成功")

    def api_getuserneedlist(self, p, ctx):
        u = self.user(p)
        return self.paged([n for n in self.sorted_needs({"classid": p.get("classid")}) if n["userid"] == u["id"]], p)

    def api_getshareimg(self, p, ctx):
        return env([dict(x) for x in self.seed["shareimgs"]])

    def api_getrecommedlist(self, p, ctx):
        u = self.user(p)
        groups = {}
        for x in sorted(self.users.values(), key=lambda x: x["createtime"], reverse=True):
            if x["inviter"] == u["id"]:
                groups.setdefault(x["createtime"][:10], []).append(
                    {"imgurl": x["imgurl"], "phone": x["mobile"], "nickname": x["nickname"]})
        return env([{"count": len(v), "createtimetr": k, "userlist": v} for k, v in groups.items()])

    # ---- home ------------------------------------------------------------------------------
    def api_getadvert(self, p, ctx):
        return env([dict(x) for x in self.seed["banners"]])

    def api_getneedclass(self, p, ctx):
        return env([dict(x) for x in self.seed["classes"]])

    def api_getnotice(self, p, ctx):
        return env([dict(x, createtimetr=x["createtime"][:16]) for x in
                    sorted(self.seed["notices"], key=lambda x: x["createtime"], reverse=True)])

    def api_getlink(self, p, ctx):
        return env([dict(x) for x in self.seed["links"]])

    def api_getsafelink(self, p, ctx):
        return env([dict(x) for x in self.seed["safelinks"]])

    def api_getweb_detail(self, p, ctx):
        table = {"1": "links", "2": "safelinks", "3": "notices"}.get(field(p, "type"))
        i = toint(p.get("id"), -1)
        x = next((x for x in self.seed.get(table, []) if x["id"] == i), None) if table else None
        if not x:
            raise ApiError(1, "内容不存在")
        return env({"id": x["id"], "title": x.get("name") or x.get("title", ""), "content": x["content"]})

    def api_gethotcity(self, p, ctx):
        return env([{"id": i + 1, "name": n} for i, n in enumerate(self.seed["hotcities"])])

    def api_getallcity(self, p, ctx):
        return env([dict(c, id=i + 1) for i, c in enumerate(self.seed["cities"])])

    def api_getstartpage(self, p, ctx):
        return env(self.seed["startpage"])

    def api_getversion(self, p, ctx):
        return env(dict(self.version))

    # ---- needs -----------------------------------------------------------------------------
    def api_getneedlist(self, p, ctx):
        return self.paged(self.sorted_needs(p), p)

    def api_searchneedlist(self, p, ctx):
        terms = field(p, "searchKey").lower().split()
        items = [n for n in self.sorted_needs(p) if all(
            t in (n["name"] + " " + re.sub(r"<[^>]*>", "", n["content"])).lower() for t in terms)]
        return self.paged(items, p)

    def api_getofficalneeddetail(self, p, ctx):
        return self.need_detail(p)

    def api_getuserneeddetail(self, p, ctx):
        return self.need_detail(p)

    def api_addneed(self, p, ctx):
        u = self.user(p)
        cid = toint(p.get("classid"), -1)
        if cid not in self.classes:
            raise ApiError(1, "请选择分类！")
        name, content, mobile = field(p, "name"), field(p, "content"), field(p, "mobile")
        for value, msg in ((name, "请输入标题！"), (content, "请输入内容！"), (mobile, "请输入联系方式！")):
            if not value:
                raise ApiError(1, msg)
        imgs = ",".join(x.strip() for x in field(p, "imgs").split(",") if x.strip())
        nid = max(self.needs, default=0) + 1
        self.needs[nid] = {"id": nid, "needtype": 1, "classid": cid, "cityname": field(p, "cityname"),
                           "userid": u["id"], "name": name, "phone": mobile, "imgPaths": imgs,
                           "content": "<p>%s</p>" % html.escape(content).replace("\n", "<br>"),
                           "createtime": now(), "annexlist": []}
        return env("", "发布成功")

    def upload(self, p, files):
        paths = []
        for _, filename, data, ctype in files:
            base = re.sub(r"[^A-Za-z0-9._-]", "_", os.path.basename(filename))[-60:] or "img"
            path = "/files/upload/%d_%s_%s" % (len(self.uploads) + 1, secrets.token_hex(3), base)
            guessed = mimetypes.guess_type(base)[0]
            self.uploads[path] = (data, guessed or (ctype if ctype.startswith("image/") else "application/octet-stream"))
            paths.append(path)
        return env(paths, "上传成功")

    # ---- HTML pages ------------------------------------------------------------------------
    def page_html(self, path, q):
        if path == "/api/app/html/getsinglepage":
            pg = self.seed["pages"].get(q.get("type", ""))
            return (pg["title"], pg["html"]) if pg else None
        n = self.needs.get(toint(q.get("id"), -1))
        if not n:
            return None
        row = self.need_row(n)
        body = ["<h2>%s</h2><p style='color:#999'>%s · %s</p>" % (
            html.escape(n["name"]), html.escape(row["classname"]), row["createtimetr"]), n["content"]]
        body += ["<img src='%s' style='max-width:100%%'>" % html.escape(i) for i in n["imgPaths"].split(",") if i]
        if n["annexlist"]:
            body.append("<h4>附件</h4><ul>%s</ul>" % "".join("<li><a href='%s'>%s</a></li>" % (
                html.escape(a["url"]), html.escape(a["name"])) for a in n["annexlist"]))
        if n["phone"]:
            body.append("<p>联系电话：<a href='tel:%s'>%s</a></p>" % ((html.escape(n["phone"]),) * 2))
        return n["name"], "".join(body)


def parse_multipart(body, ctype):
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    fields, files = {}, []
    if not m:
        return fields, files
    for part in body.split(b"--" + m.group(1).encode())[1:]:
        if part.startswith(b"--"):
            break
        head, _, data = part.partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        name = re.search(rb'\bname="([^"]*)"', head)
        fn = re.search(rb'filename="([^"]*)"', head)
        pct = re.search(rb"(?i)content-type:\s*([^\r\n;]+)", head)
        if not name:
            continue
        name = name.group(1).decode("utf-8", "replace")
        if fn:
            files.append((name, fn.group(1).decode("utf-8", "replace"), data,
                          pct.group(1).decode().strip() if pct else "application/octet-stream"))
        else:
            fields[name] = data.decode("utf-8", "replace")
    return fields, files


class Handler(BaseHTTPRequestHandler):
    state = None  # set in main()

    def log_request(self, code="-", size="-"):
        sys.stderr.write("%s %s %s\n" % (self.command, self.path, code))

    def body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            out = b""
            while True:
                n = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if n == 0:
                    self.rfile.readline()
                    return out
                out += self.rfile.read(n)
                self.rfile.readline()
        n = toint(self.headers.get("Content-Length"), 0)
        return self.rfile.read(n) if n > 0 else b""

    def reply(self, status, payload, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    def reply_json(self, obj, status=200):
        self.reply(status, json.dumps(obj, ensure_ascii=False).encode(), "application/json; charset=utf-8")

    def reply_html(self, status, title, inner):
        doc = ("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content="
               "'width=device-width,initial-scale=1'><title>%s</title></head><body>%s</body></html>"
               % (html.escape(title), inner))
        self.reply(status, doc.encode(), "text/html; charset=utf-8")

    def do_GET(self):
        self.handle_any()

    do_POST = do_HEAD = do_GET

    def handle_any(self):
        url = urllib.parse.urlsplit(self.path)
        path = url.path.rstrip("/") or "/"
        params = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        st = self.state
        if path.startswith("/files/"):
            return self.serve_file(path)
        if path in ("/api/app/html/getsinglepage", "/api/app/html/needdetail"):
            with st.lock:
                page = st.page_html(path, params)
            return self.reply_html(200, *page) if page else self.reply_html(404, "页面不存在", "<p>页面不存在</p>")
        files = []
        raw = self.body() if self.command == "POST" else b""
        ctype = self.headers.get("Content-Type", "")
        if "multipart/form-data" in ctype:
            fields, files = parse_multipart(raw, ctype)
            params.update(fields)
        elif raw:
            params.update({k: v[-1] for k, v in urllib.parse.parse_qs(
                raw.decode("utf-8", "replace"), keep_blank_values=True).items()})
        ctx = {"host": self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port}
        name = path[len("/api/app/"):] if path.startswith("/api/app/") else ""
        fn = getattr(st, "api_" + name, None) if name and "/" not in name else None
        if path == "/api/app/img/upload":
            fn = lambda p, c: st.upload(p, files)
        if fn is None:
            return self.reply_json(env("", "接口不存在", 404), 404)
        try:
            with st.lock:
                out = fn(params, ctx)
        except ApiError as e:
            out = env("", e.desc, e.code)
        except Exception as e:  # a bug here must still answer the envelope
            sys.stderr.write("error in %s: %r\n" % (path, e))
            out = env("", "服务器错误", 500)
        self.reply_json(out)

    def serve_file(self, path):
        with self.state.lock:
            up = self.state.uploads.get(path)
        if up:
            return self.reply(200, up[0], up[1])
        full = os.path.realpath(os.path.join(FILES, urllib.parse.unquote(path[len("/files/"):])))
        if not full.startswith(os.path.realpath(FILES) + os.sep) or not os.path.isfile(full):
            return self.reply(404, "文件不存在".encode(), "text/plain; charset=utf-8")
        ctype = {".apk": "application/vnd.android.package-archive", ".doc": "application/msword",
                 ".txt": "text/plain; charset=utf-8"}.get(os.path.splitext(full)[1].lower())
        with open(full, "rb") as f:
            self.reply(200, f.read(), ctype or mimetypes.guess_type(full)[0] or "application/octet-stream")


def main():
    ap = argparse.ArgumentParser(description="Local stand-in for the app's backend.")
    ap.add_argument("--port", type=int, default=18765)
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    ap.add_argument("--version", help="app version to advertise in getversion (default: seed's)")
    ap.add_argument("--token-ttl", type=float, default=0, help="seconds a token lives unused (0: forever)")
    args = ap.parse_args()
    with open(args.seed, encoding="utf-8") as f:
        seed = json.load(f)
    Handler.state = State(seed, args.version or os.environ.get("STUB_APP_VERSION"), args.token_ttl)
    srv = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    srv.daemon_threads = True
    print("READY http://127.0.0.1:%d" % srv.server_port, flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        srv.server_close()


if __name__ == "__main__":
    main()
