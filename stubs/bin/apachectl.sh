#!/bin/sh
# Stands in for the control command of the web server with the QoS plug-in (apachectl start|stop):
# starts or stops the plug-in stand-in qosm.QoSPluginServer (in target/classes) on port 8089, in
# the current folder, where it writes the log files the QoS task names; its output goes to
# target/qosm-plugin.out.
target=$(dirname "$0")/../../target
pidfile=${TMPDIR:-/tmp}/qosm-plugin.pid
case "$1" in
start)
	nohup java -cp "$target/classes" qosm.QoSPluginServer 8089 > "$target/qosm-plugin.out" 2>&1 &
	echo $! > "$pidfile" ;;
stop)
	[ -f "$pidfile" ] && kill "$(cat "$pidfile")" && rm -f "$pidfile" ;;
*)
	echo "usage: $0 start|stop" >&2; exit 1 ;;
esac
