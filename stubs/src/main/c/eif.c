/*
 * Stands in for the native TEC "eif" library (Event Integration Facility) that
 * com.syrerio.xtela.core.framework.tec.TECForwarder loads with System.loadLibrary("eif").
 * It sends each event string it is given over TCP to the event server (host and port given to
 * startUpEIF, one connection per call) and, when logging is on, appends what it was given and
 * what it did to the log file; with the dump on, the log also gets the text of the events.
 *
 * Build (from the repository root; the agent then runs with -Djava.library.path=target/native):
 *   mkdir -p target/native
 *   gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *       -o target/native/libeif.so stubs/src/main/c/eif.c
 */
#include <jni.h>
#include <netdb.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

static char *server = NULL;
static char port[16] = "0";
static FILE *logFile = NULL;
static int dump = 0;

static void logLine(const char *fmt, const char *a, const char *b)
{
	char stamp[32];
	time_t now;

	if (logFile == NULL)
		return;
	now = time(NULL);
	strftime(stamp, sizeof stamp, "%Y-%m-%d %H:%M:%S", localtime(&now));
	fprintf(logFile, "%s ", stamp);
	fprintf(logFile, fmt, a, b);
	fputc('\n', logFile);
	fflush(logFile);
}

/* Sends the text to the event server: 0 if all of it was written, -1 otherwise. */
static int sendText(const char *text)
{
	struct addrinfo hints, *res, *ai;
	size_t len = strlen(text), done = 0;
	int fd = -1;

	if (server == NULL || strcmp(port, "0") == 0)
		return -1;
	memset(&hints, 0, sizeof hints);
	hints.ai_socktype = SOCK_STREAM;
	if (getaddrinfo(server, port, &hints, &res) != 0)
		return -1;
	for (ai = res; ai != NULL && fd < 0; ai = ai->ai_next) {
		fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
		if (fd >= 0 && connect(fd, ai->ai_addr, ai->ai_addrlen) != 0) {
			close(fd);
			fd = -1;
		}
	}
	freeaddrinfo(res);
	if (fd < 0)
		return -1;
	while (done < len) {
		ssize_t n = write(fd, text + done, len - done);
		if (n <= 0)
			break;
		done += n;
	}
	close(fd);
	return done == len ? 0 : -1;
}

static jint sendEvents(JNIEnv *env, jstring jevents, const char *what)
{
	const char *events = (*env)->GetStringUTFChars(env, jevents, NULL);
	int rc = sendText(events);

	logLine(rc == 0 ? "%s: sent to the event server %s" : "%s: could not send to the event server %s",
		what, server != NULL ? server : "(none)");
	if (dump)
		logLine("%s%s", events, "");
	(*env)->ReleaseStringUTFChars(env, jevents, events);
	return rc;
}

JNIEXPORT jint JNICALL Java_com_syrerio_xtela_core_framework_tec_TECForwarder_startUpEIF(JNIEnv *env,
	jclass cls, jstring jconfig, jstring jserver, jint jport, jboolean saveLog, jstring jlogPath,
	jboolean doDump)
{
	const char *config = (*env)->GetStringUTFChars(env, jconfig, NULL);
	const char *srv = (*env)->GetStringUTFChars(env, jserver, NULL);

	free(server);
	server = strdup(srv);
	snprintf(port, sizeof port, "%d", (int) jport);
	dump = doDump;
	if (saveLog && logFile == NULL) {
		const char *logPath = (*env)->GetStringUTFChars(env, jlogPath, NULL);
		logFile = fopen(logPath, "a");
		(*env)->ReleaseStringUTFChars(env, jlogPath, logPath);
	}
	logLine("startUpEIF: configuration file %s, event server %s", config, srv);
	logLine("startUpEIF: port %s%s", port, "");
	(*env)->ReleaseStringUTFChars(env, jserver, srv);
	(*env)->ReleaseStringUTFChars(env, jconfig, config);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_syrerio_xtela_core_framework_tec_TECForwarder_sendTECEvent(JNIEnv *env,
	jclass cls, jstring jevent)
{
	return sendEvents(env, jevent, "sendTECEvent");
}

JNIEXPORT jint JNICALL Java_com_syrerio_xtela_core_framework_tec_TECForwarder_sendMultpleCRTECEvents(
	JNIEnv *env, jclass cls, jstring jevents)
{
	return sendEvents(env, jevents, "sendMultpleCRTECEvents");
}

JNIEXPORT jint JNICALL Java_com_syrerio_xtela_core_framework_tec_TECForwarder_closeUpEIF(JNIEnv *env,
	jclass cls)
{
	logLine("closeUpEIF%s%s", "", "");
	if (logFile != NULL)
		fclose(logFile);
	logFile = NULL;
	free(server);
	server = NULL;
	return 0;
}
